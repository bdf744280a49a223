package app.ui.inputlist

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.BottomSheetShowListener
import app.dispatch.BaseFragment
import com.solvevio.leedo.R
import view.binding.AddDataBinding

/**
 * ### A [BaseFragment] type Fragment
 * * creates a basic dialog content with the ability to change items in the list
 * @param hint    the hint that will be shown in the EditText fields (also used in the add button text)
 * @property items the list whose items are added, deleted and changed
 */
class TextInputFragment(
    private val items: ArrayList<String>,
    private val iconRes: Int,
    private val colorRes: Int,
    private val inputType: Int,
    private val hint: String,
) : BaseFragment<AddDataBinding>() {
    private lateinit var adapter: InputAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.addItemButton.text = "${getString(R.string.add_a)} $hint"
        binding.icon.setImageResource(iconRes)
        // getColor with a Theme argument exists from API 23; older devices use the single-argument
        // form.
        binding.icon.setBackgroundColor(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resources.getColor(colorRes, null) else resources.getColor(colorRes))

        // The list entry is removed before the adapter is told which row went, so item count and
        // rows stay in step.
        adapter = InputAdapter(items ,hint ,inputType) {
            items.removeAt(it)
            adapter.notifyItemRemoved(it)
        }

        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter

        // A blank entry is appended and only that new last row is announced.
        binding.addItemButton.setOnClickListener { items.add(""); adapter.notifyItemInserted(items.size-1); }
        // Both buttons only close the dialog; edits are already written into items as the user
        // types.
        binding.saveButton.setOnClickListener { dismiss() }
        binding.backButton.setOnClickListener { dismiss() }

    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var res = super.onCreateDialog(savedInstanceState)

        // The show listener receives this fragment.
        res.setOnShowListener(BottomSheetShowListener(0, this))
        return res
    }
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AddDataBinding = AddDataBinding::inflate
}
