/*
 * Reads the three password fields when the confirm button is tapped and, only when every check
 * passes, sends the old, new and confirmation text to the view model's change call, observing the
 * result for the fragment's view.
 */
package changepassword

import android.view.View
import app.dispatch.CallbackHandler
import app.support.AppUtils
import com.solvevio.leedo.presentation.changepassword.ChangePasswordFragment

/**
 * The confirm button: checks the old and the new password and the confirmation, in screen order,
 * stopping at the first failure; then changes the password on the server, and CallbackHandler
 * (kind 3) shows the success toast and goes back.
 */
class ChangePasswordClickHandler(private val fragment: ChangePasswordFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = fragment.binding
        val context = fragment.requireContext()
        // Read once and used twice: the confirmation is compared with it, and the same string is
        // sent as the new password.
        val password = binding.passwordInput.text.toString()
        if (AppUtils.validatePassword(binding.oldPasswordLayout, context) &&
            AppUtils.validatePassword(binding.passwordLayout, context) &&
            AppUtils.validateConfirmPassword(binding.conPasswordLayout, password, context)
        ) {
            fragment.viewModel.changePassword(
                binding.oldPasswordInput.text.toString(), password, binding.conPasswordInput.text.toString()
            ).observe(fragment.viewLifecycleOwner, CallbackHandler(fragment))
        }
    }
}
