/*
 * Wraps the write-outcome toast in a Runnable, so a caller can post it to whatever thread or
 * handler shows UI; the message is chosen only when it runs.
 */
package activate

import android.widget.Toast
import es.dmoral.toasty.Toasty
import com.solvevio.leedo.nfcfeature.R
import com.solvevio.nfcfeature.activateleedo.ActivateLeedoActivity

/** Shows the outcome of a tag write on the activate screen: code 0 success, 1 failure. */
class UiStatusRunnable(private val activity: ActivateLeedoActivity, private val code: Int) : Runnable {
    override fun run() {
        // Any code other than 0 shows the failure message.
        val message = if (code == 0) R.string.nfc_write_success else R.string.nfc_write_failed
        Toasty.normal(activity, activity.getString(message), Toast.LENGTH_LONG).show()
    }
}
