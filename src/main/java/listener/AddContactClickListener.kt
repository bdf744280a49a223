/*
 * Closes the dialog fragment it was built with whenever the view it listens on is clicked.
 */
package listener

import android.view.View
import androidx.fragment.app.DialogFragment

/** The read sheet's cancel button: closes the sheet. */
class AddContactClickListener(private val fragment: DialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.dismiss()
    }
}
