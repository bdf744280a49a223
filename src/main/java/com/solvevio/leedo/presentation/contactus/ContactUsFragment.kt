/*
 * Hosts a contact form screen. After the view is created, it registers the Koin-provided view
 * model with the base fragment's observe and setup hooks. It then hands the send button a
 * SendClickListener that holds this fragment.
 */
package com.solvevio.leedo.presentation.contactus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvevio.leedo.databinding.FragmentContactUsBinding
import contactform.SendClickListener
import app.contactus.ContactUsViewModel
import app.dispatch.BaseFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ContactUsFragment : BaseFragment<FragmentContactUsBinding>() {

    /**
     * Left public, so code holding the fragment, such as the click listener, can reach it.
     */
    val viewModel by lazy { getViewModel<ContactUsViewModel>() }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel(viewModel)
        setupViewModel(viewModel)

        binding.sendBTN.setOnClickListener(SendClickListener(this))
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentContactUsBinding
        get() = FragmentContactUsBinding::inflate
}
