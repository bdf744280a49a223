package app.home

import android.content.Intent
import android.net.Uri
import com.solvevio.leedo.presentation.home.HomeFragment

class DialPhoneHandler(private val bindingFor: Any) : (String) -> Unit {
    override fun invoke(link: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL only fills the dialer with the number. The user still places the call.
        intent.data = Uri.parse("tel:$link")
        (bindingFor as HomeFragment).startActivity(intent)
    }
}
