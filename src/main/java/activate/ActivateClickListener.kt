/*
 * Click handling for the activate screen, one listener per button, told apart by the code given at
 * construction. Setting isWriting on the activity is the only state it changes.
 */
package activate

import android.view.View
import android.widget.Toast
import es.dmoral.toasty.Toasty
import com.solvevio.leedo.nfcfeature.R
import com.solvevio.nfcfeature.activateleedo.ActivateLeedoActivity

/** The activate screen's buttons: code 0 turns writing on and asks for a tag, 1 goes back. */
class ActivateClickListener(private val activity: ActivateLeedoActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (code == 0) {
            activity.isWriting = true
            Toasty.normal(activity, activity.getString(R.string.nfc_tap_tag), Toast.LENGTH_LONG).show()
        } else {
            // Every code other than 0 lands here, not only 1.
            activity.onBackPressed()
        }
    }
}
