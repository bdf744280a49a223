/*
 * Navigates from the welcome screen by the code the handler was built with: only code 0 goes to
 * sign in, while 1 and every other value go to sign up.
 */
package welcome

import android.view.View
import androidx.navigation.fragment.findNavController
import com.solvevio.leedo.R
import com.solvevio.leedo.presentation.auth.welcome.WelcomeFragment

/**
 * The welcome buttons: code 0 opens sign in, 1 opens sign up.
 */
class WelcomeClickHandler(private val fragment: WelcomeFragment, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.findNavController().navigate(
            if (code == 0) R.id.action_welcomeFragment_to_signInFragment
            else R.id.action_welcomeFragment_to_signUpFragment
        )
    }
}
