/*
 * Shows the sign-in form, wires and observes its Koin view model through the base fragment, then
 * gives three buttons one listener type keyed by index.
 */
package com.solvevio.leedo.presentation.auth.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dispatch.BaseFragment
import com.solvevio.leedo.databinding.FragmentSignInBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import signin.SignInClickListener
import app.signin.SignInViewModel

class SignInFragment : BaseFragment<FragmentSignInBinding>() {

    /**
     * Koin creates it lazily on first access, here in onViewCreated.
     */
    val viewModel: SignInViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewModel(viewModel)
        observeViewModel(viewModel)
        // Indices 0, 1 and 2 go to sign in, sign up and forgot password.
        binding.signInBTN.setOnClickListener(SignInClickListener(this, 0))
        binding.signUpBTN.setOnClickListener(SignInClickListener(this, 1))
        binding.forgetPasswordBTN.setOnClickListener(SignInClickListener(this, 2))
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSignInBinding =
        FragmentSignInBinding::inflate
}
