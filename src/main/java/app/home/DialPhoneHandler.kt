/*
 * Opens the phone dialer prefilled with a given number, started from the owning fragment.
 */
package app.home

import android.content.Intent
import android.net.Uri
import com.solvevio.leedo.presentation.home.HomeFragment

class DialPhoneHandler(private val fragment: HomeFragment) : (String) -> Unit {
    override fun invoke(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        // The tel: scheme lets the dialer read the number; ACTION_DIAL only prefills it, and the
        // call itself is not placed.
        intent.data = Uri.parse("tel:$phone")
        fragment.startActivity(intent)
    }
}
