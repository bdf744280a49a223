package app.home

import android.content.Intent
import android.net.Uri
import app.dispatch.BaseActivity
import com.solvevio.leedo.R
import com.solvevio.leedo.presentation.home.HomeFragment
import timber.log.Timber
import android.widget.Toast

class OpenLinkHandler(private val fragment: HomeFragment) : (String) -> Unit {
    override fun invoke(link: String) {
        try {
            // Only the scheme is case-insensitive, so only it is lowercased; path and query keep
            // their case.
            val uri = Uri.parse(link).normalizeScheme()
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // When no installed app handles the URI, startActivity throws, and the catch shows a
            // toast instead of crashing.
            fragment.startActivity(intent)
        } catch (exception: Exception) {
            // This requires the fragment's context to be a BaseActivity.
            Toast.makeText(fragment.context as BaseActivity<*>, R.string.no_app_to_open_this_link, Toast.LENGTH_SHORT).show()

            Timber.d(exception)
        }
    }
}
