package app.home

import android.content.Intent
import android.net.Uri
import base.BaseActivity
import com.solvevio.leedo.R
import com.solvevio.leedo.presentation.home.HomeFragment
import kotlin.jvm.internal.FunctionReferenceImpl
import logging.Logger2
import toast.Toaster

class OpenLinkHandler(bindingFor: Any) :
    FunctionReferenceImpl(
        1,
        bindingFor,
        HomeFragment::class.java,
        "open",
        "open(Ljava/lang/String;)V",
        0,
    ), (String) -> Unit {
    override fun invoke(link: String) {
        val fragment = this.boundReceiver as HomeFragment
        try {
            val safeLink = link.lowercase()
            val uri = Uri.parse(safeLink)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // When no installed app handles the URI, startActivity throws, and the catch shows a
            // toast instead of crashing.
            fragment.startActivity(intent)
        } catch (exception: Exception) {
            // This requires the fragment's context to be a BaseActivity.
            Toaster.makeText(fragment.context as BaseActivity<*>, R.string.no_app_to_open_this_link, 0).show()

            Logger2.d(exception)
        }
    }
}
