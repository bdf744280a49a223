/*
 * One listener class serves both forgot-password buttons, told apart by code; any code other than
 * 0 takes the reset path.
 */
package forgotpassword

import android.view.View
import androidx.navigation.fragment.findNavController
import app.dispatch.CallbackHandler
import app.support.AppUtils
import com.solvevio.leedo.presentation.auth.forgotpassword.ForgotPasswordFragment

/**
 * The forgot-password buttons: 0 goes back to sign in, 1 checks the email and asks for the reset
 * mail (CallbackHandler then opens the mail-sent screen).
 */
class ForgotPasswordClickListener(private val fragment: ForgotPasswordFragment, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = fragment.binding
        if (code == 0) fragment.findNavController().popBackStack()
        else if (AppUtils.validateEmail(binding.inputLayout, fragment.requireContext()))
            fragment.viewModel.forgetPassword(binding.input.text.toString())
                .observe(fragment.viewLifecycleOwner, CallbackHandler(fragment))
    }
}
