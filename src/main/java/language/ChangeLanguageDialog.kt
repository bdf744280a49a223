/*
 * Shows the language names as a list, saves the matching tag in the SETTINGS preferences and
 * recreates the activity; wrap reads that tag back to build a context with its locale.
 */
package language

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.solvevio.leedo.R
import java.util.Locale

/** Lists the app's languages; the chosen one is stored and the screen is shown again in it. */
class ChangeLanguageDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val tags = resources.getStringArray(R.array.language_tags)
        return AlertDialog.Builder(requireContext()).setTitle(R.string.language)
            .setItems(R.array.language_names) { _, which ->
                settings(requireContext()).edit().putString(LANGUAGE, tags[which]).apply()
                // apply writes to disk in the background, but the in-memory value is already
                // updated, so the recreated activity sees it.
                requireActivity().recreate()
            }.create()
    }

    companion object {
        private const val LANGUAGE = "LANGUAGE"

        private fun settings(context: Context) = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)

        /** [base] in the stored language, or [base] itself while none was chosen. */
        fun wrap(base: Context): Context {
            val tag = settings(base).getString(LANGUAGE, null) ?: return base
            // A copy, so the base context's own configuration is left unchanged.
            val config = Configuration(base.resources.configuration)
            config.setLocale(Locale(tag))
            return base.createConfigurationContext(config)
        }
    }
}
