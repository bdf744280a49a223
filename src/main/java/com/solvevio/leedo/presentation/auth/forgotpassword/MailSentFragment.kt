package com.solvevio.leedo.presentation.auth.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import com.solvevio.leedo.databinding.FragmentMailSentBinding
import forgotpassword.MailSentClickListener

class MailSentFragment : BaseFragment<FragmentMailSentBinding>() {

    /**
     * Both buttons share MailSentClickListener; the second argument, 0 or 1, picks which action
     * runs, so these codes must match its handling.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.openMailBTN.setOnClickListener(MailSentClickListener(this, 0))
        binding.skipBTN.setOnClickListener(MailSentClickListener(this, 1))
    }

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentMailSentBinding =
        FragmentMailSentBinding::inflate
}
