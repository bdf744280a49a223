/*
 * Handles both mail-sent buttons by code; every code other than 0 navigates to sign in.
 */
package forgotpassword

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import com.solvevio.leedo.R
import com.solvevio.leedo.presentation.auth.forgotpassword.MailSentFragment

/** The mail-sent buttons: 0 opens a mail app (through the chooser), 1 goes to sign in. */
class MailSentClickListener(private val fragment: MailSentFragment, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (code == 0) fragment.startActivity(
            Intent.createChooser(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_EMAIL), null)
        )
        else fragment.findNavController().navigate(R.id.action_mailSentFragment_to_signInFragment)
    }
}
