/*
 * Shows the forgot-password form with its Koin view model and gives both buttons one listener
 * type, told apart by index.
 */
package com.solvevio.leedo.presentation.auth.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dispatch.BaseFragment
import view.binding.InputFormBinding as FragmentForgotPasswordBinding
import forgotpassword.ForgotPasswordClickListener
import app.forgotpassword.ForgotPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForgotPasswordFragment : BaseFragment<FragmentForgotPasswordBinding>() {

	val viewModel: ForgotPasswordViewModel by viewModel()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Runs before the listeners are attached, so no click can arrive before setupViewModel and
		// observeViewModel.
		setupViewModel(viewModel)
		observeViewModel(viewModel)
		// Index 0 marks the cancel button and 1 the main button; each listener holds this
		// fragment.
		binding.cancelButton.setOnClickListener(ForgotPasswordClickListener(this, 0))
		binding.button.setOnClickListener(ForgotPasswordClickListener(this, 1))
	}

	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentForgotPasswordBinding =
		FragmentForgotPasswordBinding::inflate
}
