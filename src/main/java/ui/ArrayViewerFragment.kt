package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.BaseFragment
import com.solvevio.leedo.databinding.DialogFragmentArrayViewerBinding

/**
 * onItemClick may be null, and it is passed to the adapter as given.
 */
class ArrayViewerFragment(val list: List<String>,
                          val header: String,
                          val iconRes: Int,
                          val tintColor : Int,
                          val onItemClick: ((String)->Unit)? =null)
    : BaseFragment<DialogFragmentArrayViewerBinding>() {

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> DialogFragmentArrayViewerBinding
        get() = DialogFragmentArrayViewerBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.title.setText(header)
        // Vertical and not reversed, so items appear in list order from the top.
        binding.listRV.layoutManager = LinearLayoutManager(
            this@ArrayViewerFragment.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        // The same icon and tint are applied to every row.
        binding.listRV.adapter = ArrayItemAdapter(list, iconRes, tintColor, onItemClick)
    }


}
