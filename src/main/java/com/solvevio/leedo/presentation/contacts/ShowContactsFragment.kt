/*
 * Shows a list screen. Once the view exists, it registers the view model with the base fragment's
 * observe and setup hooks and attaches the adapter to the list. It then observes the result of
 * fetchUsers through a CallbackHandler that holds this fragment.
 */
package com.solvevio.leedo.presentation.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import view.binding.ListBinding as FragmentShowContactsBinding
import contacts.ContactsAdapter
import contacts.ShowContactsViewModel
import app.dispatch.BaseFragment
import app.dispatch.CallbackHandler
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ShowContactsFragment : BaseFragment<FragmentShowContactsBinding>() {

    /**
     * Koin resolves the view model on first access, which is the first line of onViewCreated.
     */
    private val viewModel by lazy { getViewModel<ShowContactsViewModel>() }
    val adapter by lazy { ContactsAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel(viewModel)
        setupViewModel(viewModel)

        binding.list.adapter = adapter
        // Observing with viewLifecycleOwner ties the subscription to the view, not the fragment,
        // and every recreation of the view starts a new fetch.
        viewModel.fetchUsers()
            .observe(viewLifecycleOwner, CallbackHandler(this))
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentShowContactsBinding
        get() = FragmentShowContactsBinding::inflate
}
