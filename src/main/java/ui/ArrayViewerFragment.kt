/*
 * Fragment that shows a titled vertical list of strings. BaseFragment inflates the binding through
 * bindingInflater, onViewCreated sets the header, and the list, icon, color and optional click
 * callback are passed unchanged to ArrayItemAdapter.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.BaseFragment
import view.binding.ConstraintRecyclerBinding as DialogFragmentArrayViewerBinding

class ArrayViewerFragment(val list: List<String>,
                          val header: String,
                          val iconRes: Int,
                          val tintColor : Int,
                          val onItemClick: ((String)->Unit)? =null)
    : BaseFragment<DialogFragmentArrayViewerBinding>() {

    /**
     * Supplies the generated inflate function of the aliased binding class, whose title and
     * recyclerView are used below.
     */
    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> DialogFragmentArrayViewerBinding
        get() = DialogFragmentArrayViewerBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.title.setText(header)
        // Vertical and not reversed, so rows appear in list order from top to bottom.
        binding.recyclerView.layoutManager = LinearLayoutManager(
            this@ArrayViewerFragment.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerView.adapter = ArrayItemAdapter(list, iconRes, tintColor, onItemClick)
    }


}
