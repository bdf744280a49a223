/*
 * Routes the sign-in screen's button clicks by the code the listener was built with. Code 0
 * validates the email and then the password. Only if both pass does it start the view model's
 * login and observe the result with CallbackHandler for the fragment's view lifecycle. Code 1
 * navigates to sign up, and every other code goes to forgot password.
 */
package signin

import android.view.View
import androidx.navigation.fragment.findNavController
import app.dispatch.CallbackHandler
import app.support.AppUtils
import com.solvevio.leedo.R
import com.solvevio.leedo.presentation.auth.signin.SignInFragment

/**
 * The sign-in buttons: 0 checks the fields and signs in (CallbackHandler then opens MainActivity),
 * 1 opens sign up, 2 opens forgot password.
 */
class SignInClickListener(private val fragment: SignInFragment, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = fragment.binding
        val context = fragment.requireContext()
        when (code) {
            // && short-circuits, so the password is validated only after the email passes.
            0 -> if (AppUtils.validateEmail(binding.emailLayout, context) && AppUtils.validatePassword(binding.passwordLayout, context))
                fragment.viewModel.login(binding.emailInput.text.toString(), binding.passwordInput.text.toString())
                    .observe(fragment.viewLifecycleOwner, CallbackHandler(fragment))
            1 -> fragment.findNavController().navigate(R.id.action_signInFragment_to_signUpFragment)
            else -> fragment.findNavController().navigate(R.id.action_signInFragment_to_forgetPasswordFragment)
        }
    }
}
