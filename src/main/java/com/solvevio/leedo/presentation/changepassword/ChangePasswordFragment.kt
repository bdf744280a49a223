/*
 * Shows the change-password screen: it inflates through ChangePasswordBindingInflater, passes a
 * Koin-resolved ChangePasswordViewModel to observeViewModel and then setupViewModel, and sends
 * confirm button clicks to ChangePasswordClickHandler.
 */
package com.solvevio.leedo.presentation.changepassword

import android.os.Bundle
import android.view.View
import app.dispatch.BaseFragment
import changepassword.ChangePasswordClickHandler
import databinding.FragmentChangePasswordBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import viewmodels.ChangePasswordViewModel

class ChangePasswordFragment : BaseFragment<FragmentChangePasswordBinding>() {
    /**
     * SYNCHRONIZED makes concurrent first reads share one Koin lookup; the first read is
     * observeViewModel's argument in onViewCreated.
     */
    val viewModel: ChangePasswordViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel(viewModel)
        setupViewModel(viewModel)
        binding.confirmBtn.setOnClickListener(ChangePasswordClickHandler(this))
    }

    override val bindingInflater = ChangePasswordBindingInflater

}
