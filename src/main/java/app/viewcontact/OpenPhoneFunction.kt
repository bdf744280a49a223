/*
 * Opens the dialer prefilled with a number: invoke wraps the string in a tel: URI on an
 * ACTION_DIAL intent and starts it from the fragment.
 */
package app.viewcontact

import android.content.Intent
import android.net.Uri
import com.solvevio.leedo.presentation.viewcontact.ViewContactFragment

class OpenPhoneFunction(private val fragment: ViewContactFragment) : (String) -> Unit {
    override fun invoke(phone: String) {
        fragment.startActivity(
            Intent(Intent.ACTION_DIAL).also {
                it.data = Uri.parse("tel:$phone")
            }
        )
    }
}
