/*
 * Gates the home screen on the stored login state. A logged-in user gets five buttons served by
 * one listener type keyed by index, plus a three-column social media grid whose items open links
 * through OpenLinkHandler. Anyone else is sent to AuthActivity in a fresh task. The user is
 * fetched again on every resume.
 */
package com.solvevio.leedo.presentation.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import view.binding.HomeBinding as FragmentHomeBinding
import com.solvevio.leedo.presentation.auth.AuthActivity
import app.dispatch.BaseFragment
import app.dispatch.CallbackHandler
import app.home.HomeClickListener
import app.home.HomeViewModel
import app.home.OpenLinkHandler
import org.koin.androidx.viewmodel.ext.android.getViewModel
import contact.SocialMediaAdapter

class HomeFragment : BaseFragment<FragmentHomeBinding>() {
    val viewModel by lazy { getViewModel<HomeViewModel>() }
    /**
     * Assigned only on the logged-in path, so reading it after the else branch throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: SocialMediaAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel(viewModel)
        setupViewModel(viewModel)

        if (viewModel.sharedPreferencesManager.isLoggedIn()) {
            // The index selects which action the shared listener performs
            binding.editProfileBTN.setOnClickListener(HomeClickListener(this, 0))
            binding.helpBTN.setOnClickListener(HomeClickListener(this, 1))
            binding.socialMediaRV.layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = SocialMediaAdapter(OpenLinkHandler(this))
            binding.socialMediaRV.adapter = adapter
            binding.mailBTN.setOnClickListener(HomeClickListener(this, 2))
            binding.phonesBTN.setOnClickListener(HomeClickListener(this, 3))
            binding.addressBTN.setOnClickListener(HomeClickListener(this, 4))
        } else {
            startActivity(
                Intent(requireContext(), AuthActivity::class.java).apply {
                    // CLEAR_TASK only takes effect together with NEW_TASK; the pair empties the
                    // task so AuthActivity is its only activity and Back cannot return here.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
            // Also finishes the activities below this one that share its affinity.
            requireActivity().finishAffinity()
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume after onViewCreated and on each return to this screen, so the
        // shown user is refreshed every time.
        viewModel.fetchUser()
            .observe(viewLifecycleOwner, CallbackHandler(this))
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding
        get() = FragmentHomeBinding::inflate
}
