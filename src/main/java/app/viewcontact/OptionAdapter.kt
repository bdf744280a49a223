/*
 * Adapts a fixed list of Option values to a spinner, using the platform's simple_spinner_item
 * layout for each row. getView inflates a row only when no recycled view is given, and caches its
 * text view in a ViewHolder stored as the view's tag. It then sets the option's text, white
 * end-aligned text and an optional start icon. Dropdown rows come from the base class and have
 * their text turned black.
 */
package app.viewcontact

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.solvevio.leedo.data.model.Option

class OptionAdapter(
    private val context: Context,
    private val options: List<Option>,
) : BaseAdapter() {
    override fun getCount(): Int = options.size
    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // The base implementation returns getView's row, so this recolours the same white label
        // black for the dropdown list.
        return super.getDropDownView(position, convertView, parent).apply {
            (this as TextView).setTextColor(Color.BLACK)
        }
    }

    override fun getItem(position: Int): Option = options[position]
    override fun getItemId(position: Int): Long = position.toLong()
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val view: View
        val viewHolder: ViewHolder

        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(
                android.R.layout.simple_spinner_item,
                parent,
                false
            )
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            // A recycled view must have been inflated by this adapter, since its tag is cast to
            // ViewHolder.
            viewHolder = view.tag as ViewHolder
        }

        val option = options[position]
        viewHolder.label.apply {
            setTextColor(Color.WHITE)
            gravity = android.view.Gravity.END
        }
        viewHolder.label.text = option.text
        // An iconResource of 0 means the option has no icon, and clears a recycled row's icon.
        if (option.iconResource != 0) {
            viewHolder.label.setCompoundDrawablesWithIntrinsicBounds(
                option.iconResource, 0, 0, 0
            )
        } else viewHolder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        return view
    }

    class ViewHolder(view: View) {
        val label: AppCompatTextView = view
            .findViewById<AppCompatTextView>(android.R.id.text1)
    }
}
