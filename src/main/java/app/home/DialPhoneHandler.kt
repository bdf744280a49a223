package app.home

import android.content.Intent
import android.net.Uri
import com.solvevio.leedo.presentation.home.HomeFragment
import kotlin.jvm.internal.FunctionReferenceImpl

class DialPhoneHandler(bindingFor: Any) :
    FunctionReferenceImpl(
        1,
        bindingFor,
        HomeFragment::class.java,
        "openPhone",
        "openPhone(Ljava/lang/String;)V",
        0,
    ), (String) -> Unit {
    override fun invoke(link: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL only fills the dialer with the number. The user still places the call.
        intent.data = Uri.parse("tel:$link")
        (this.boundReceiver as HomeFragment).startActivity(intent)
    }
}
