/*
 * Reads the tapped row's label text at click time and passes it to the adapter's optional
 * callback; with no callback set, the tap does nothing.
 */
package profile.editsocial

import android.view.View
import ui.ArrayItemAdapter
import ui.ArrayItemViewHolder

/** A tap on a row of an [ArrayItemAdapter]: hands the row's text to the adapter's onItemClick. */
class ArrayItemClickListener(private val adapter: ArrayItemAdapter, private val holder: ArrayItemViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onItemClick?.invoke(holder.label.text.toString())
    }
}
