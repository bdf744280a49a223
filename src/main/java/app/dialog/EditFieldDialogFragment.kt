/*
 * Shows an editable field in a full-height bottom sheet, prefilled with text and titled with
 * title. Edits are copied into text, so whatever handles the back and save clicks can read the
 * current input.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dispatch.BaseFragment
import view.binding.FragmentAddDataBinding

internal class EditFieldDialogFragment internal constructor(
    private val title: String,
    private val inputType: Int,
    internal var text: String,
    flag: Boolean = false,
    internal val onSave: (String) -> Unit
) : BaseFragment<FragmentAddDataBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // One title labels the header, the hint view and the input's placeholder.
            title.text = this@EditFieldDialogFragment.title
            hint.text = this@EditFieldDialogFragment.title
            input.hint = this@EditFieldDialogFragment.title
            input.setText(text)
            input.inputType = inputType
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Updates text on each later change; the prefill ran before this listener was
                    // added.
                    text = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
            backBTN.setOnClickListener(EditFieldClickListener(this@EditFieldDialogFragment, 0))
            // Back and save share one listener type, told apart by the codes 0 and 1.
            saveBTN.setOnClickListener(EditFieldClickListener(this@EditFieldDialogFragment, 1))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The listener casts to BottomSheetDialog, so the base class must create one.
            setOnShowListener(BottomSheetShowListener(0, this@EditFieldDialogFragment))
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddDataBinding get() {
        return EditFieldBindingInflater
    }
}
