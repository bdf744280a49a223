package com.solvevio.leedo.presentation.changepassword

import android.os.Bundle
import android.view.View
import base.BaseBindingFragment
import changepassword.ChangePasswordClickHandler
import databinding.FragmentChangePasswordBinding
import dorvelia.getViewModel
import viewmodels.ChangePasswordViewModel

class ChangePasswordFragment : BaseBindingFragment<FragmentChangePasswordBinding>() {
    /**
     * Resolved on first access, which is observeEvents in onViewCreated. The lock keeps concurrent
     * first reads on one result.
     */
    val viewModel: ChangePasswordViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel(this, null, ChangePasswordViewModel::class, null)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeEvents(viewModel)
        observeState(viewModel)
        binding.confirmBtn.setOnClickListener(ChangePasswordClickHandler(this))
    }

    override val bindingInflater = ChangePasswordBindingInflater
    companion object {
        const val DEFAULT_ARG: Int = 0b0
    }

}
