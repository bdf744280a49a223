/*
 * Shows a two-button screen, giving each button a MailSentClickListener bound to this fragment: 0
 * for primary, 1 for secondary.
 */
package com.solvevio.leedo.presentation.auth.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dispatch.BaseFragment
import view.binding.ButtonPairBinding as FragmentMailSentBinding
import forgotpassword.MailSentClickListener

class MailSentFragment : BaseFragment<FragmentMailSentBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no view model to wire, the listeners are attached straight away.
        binding.primaryButton.setOnClickListener(MailSentClickListener(this, 0))
        binding.secondaryButton.setOnClickListener(MailSentClickListener(this, 1))
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMailSentBinding =
        FragmentMailSentBinding::inflate
}
