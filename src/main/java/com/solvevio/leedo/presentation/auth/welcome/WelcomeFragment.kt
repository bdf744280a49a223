/*
 * Shows the welcome screen and sends sign-in and register button clicks to a WelcomeClickHandler,
 * created with this fragment and 0 or 1, the only difference between the two listeners.
 */
package com.solvevio.leedo.presentation.auth.welcome

import android.os.Bundle
import android.view.View
import app.dispatch.BaseFragment
import view.binding.ButtonPanelBinding as FragmentWelcomeBinding
import welcome.WelcomeClickHandler

class WelcomeFragment : BaseFragment<FragmentWelcomeBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.signInBTN.setOnClickListener(WelcomeClickHandler(this, 0))
        binding.registerBTN.setOnClickListener(WelcomeClickHandler(this, 1))
    }

    override val bindingInflater = WelcomeBindingInflater
}
