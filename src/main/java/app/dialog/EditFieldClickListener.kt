/*
 * One listener per sheet button. onSave runs before dismiss and reads the fragment's text at click
 * time; any kind other than 1 only closes the sheet.
 */
package app.dialog

import android.view.View

/** The buttons of [EditFieldDialogFragment]: kind 0 closes the sheet, 1 hands the text to onSave and closes it. */
internal class EditFieldClickListener(private val fragment: EditFieldDialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 1) fragment.onSave(fragment.text)
        fragment.dismiss()
    }
}
