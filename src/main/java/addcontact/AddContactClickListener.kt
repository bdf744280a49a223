/*
 * Works like the activate screen's listener, but shows the prompt through the activity's own
 * showToast instead of building a toast here.
 */
package addcontact

import android.view.View
import com.solvevio.leedo.nfcfeature.R
import com.solvevio.nfcfeature.AddContactActivity

/** The add-contact screen's buttons: code 0 turns writing on and asks for a tag, 1 goes back. */
class AddContactClickListener(private val activity: AddContactActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (code == 0) {
            activity.isWriting = true
            activity.showToast(activity.getString(R.string.nfc_tap_tag))
        } else {
            // Every code other than 0 goes back.
            activity.onBackPressed()
        }
    }
}
