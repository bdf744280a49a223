/*
 * Shows one contact: it builds a three-column grid of social media entries and an options spinner,
 * loads the user named by the navigation slug and binds the contact buttons to a shared click
 * listener. onViewCreated runs view model setup and observation first, then initView, then
 * initEvent, so the adapter exists before the user request is observed. openUri opens any string
 * as a URI and logs failures rather than crashing.
 */
package com.solvevio.leedo.presentation.viewcontact

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.solvevio.leedo.R
import com.solvevio.leedo.data.model.Option
import contact.SocialMediaAdapter
import view.binding.ViewContactBinding as FragmentViewContactBinding
import app.dispatch.BaseFragment
import app.dispatch.CallbackHandler
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.viewcontact.ContactClickListener
import app.viewcontact.OpenContactFunction
import app.viewcontact.OptionAdapter
import app.viewcontact.ViewContactFragmentArgs
import app.viewcontact.ViewContactViewModel

class ViewContactFragment : BaseFragment<FragmentViewContactBinding>() {

    /**
     * Resolved through Koin on first access, which happens in onViewCreated.
     */
    val viewModel by lazy { getViewModel<ViewContactViewModel>() }
    private val args by navArgs<ViewContactFragmentArgs>()

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SocialMediaAdapter

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentViewContactBinding =
        FragmentViewContactBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewModel(viewModel)
        observeViewModel(viewModel)
        initView()
        initEvent()
    }

    private fun initView() {
        binding.socialMediaRV.layoutManager = GridLayoutManager(requireContext(), 3)
        adapter = SocialMediaAdapter(OpenContactFunction(this))
        binding.socialMediaRV.adapter = adapter

        val options = arrayListOf<Option>().apply {
            // Connect passes 0 where the other two options pass a drawable resource id.
            add(Option(getString(R.string.connect), 0))
            add(Option(getString(R.string.disconnect), R.drawable.ic_disconnect))
            add(Option(getString(R.string.block), R.drawable.ic_block))
        }
        binding.optionsSpinner.adapter = OptionAdapter(requireContext(), options)
    }

    private fun initEvent() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, and a
        // recreated view registers again.
        viewModel.getUser(args.slug).observe(viewLifecycleOwner, CallbackHandler(this))

        // The index selects which action the shared click listener performs.
        binding.mailBTN.setOnClickListener(ContactClickListener(this, 1))
        binding.phonesBTN.setOnClickListener(ContactClickListener(this, 2))
        binding.addressBTN.setOnClickListener(ContactClickListener(this, 3))
        binding.helpBTN.setOnClickListener(ContactClickListener(this, 0))
    }

    fun openUri(uri: String) {
        try {
            // Uri.parse does not validate, so a string that no activity can handle makes
            // startActivity throw, and that is caught below.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: Exception) {
            Timber.d(e)
        }
    }
}
