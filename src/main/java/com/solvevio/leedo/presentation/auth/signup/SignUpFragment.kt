/*
 * Shows the sign-up screen, inflating it through SignUpBindingInflater and resolving its
 * SignUpViewModel from Koin. onViewCreated hands the view model to setupViewModel and then
 * observeViewModel before wiring four click listeners. Two result launchers are registered when
 * the fragment is constructed, each paired with a SignUpCallbackHandler that receives the fragment
 * and a distinct integer.
 */
package com.solvevio.leedo.presentation.auth.signup

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.dispatch.BaseFragment
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import databinding.FragmentSignUpBinding
import app.signup.SignUpCallbackHandler
import app.signup.SignUpClickHandler
import app.signup.SignUpViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SignUpFragment : BaseFragment<FragmentSignUpBinding>() {

    /**
     * Resolved on first access, which is setupViewModel in onViewCreated. The lock makes concurrent
     * first reads share one result.
     */
    val viewModel: SignUpViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<SignUpViewModel>()
    }
    var lastInput: String? = null
    /**
     * Registered in a property initializer because AndroidX requires registration while the
     * fragment is still being set up; registering later throws IllegalStateException. Launching it
     * takes a permission name string.
     */
    val imagePickerLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        RequestPermission(),
        SignUpCallbackHandler(this, 0),
    )
    /**
     * Takes an Intent and delivers the returned ActivityResult to its handler, which differs from
     * the permission handler only by its integer, 1 instead of 0.
     */
    var startActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult(), SignUpCallbackHandler(this, 1)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewModel(viewModel)
        observeViewModel(viewModel)
        // All four listeners share SignUpClickHandler and differ only by the integer, 0 to 3,
        // passed along with the fragment, so image and imageBTN each get their own value.
        binding.signUpBTN.setOnClickListener(SignUpClickHandler(this, 0))
        binding.signInBTN.setOnClickListener(SignUpClickHandler(this, 1))
        binding.imageBTN.setOnClickListener(SignUpClickHandler(this, 2))
        binding.image.setOnClickListener(SignUpClickHandler(this, 3))
    }

    /**
     * Overrides the base class's bindingInflater with the inflater object itself, which works
     * because the object is a function.
     */
    override val bindingInflater = SignUpBindingInflater
}
