/*
 * Hosts the auth navigation graph and routes back presses through its controller, so onSetup must
 * run before any back press.
 */
package com.solvevio.leedo.presentation.auth

import android.view.LayoutInflater
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.dispatch.BaseActivity
import com.solvevio.leedo.R
import view.binding.FrameBinding as ActivityAuthBinding
import state.AppState

class AuthActivity : BaseActivity<ActivityAuthBinding>() {

    /**
     * Assigned in onSetup; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    override fun onBackPressed() {
        // A null current destination fails this check and falls through to navigateUp.
        when {
            navController.currentDestination?.id == R.id.welcomeFragment -> onBackPressedDispatcher.onBackPressed()
            else -> {
                navController.navigateUp()
            }
        }
    }

    override fun bindingInflater(): (LayoutInflater) -> ActivityAuthBinding = ActivityAuthBinding::inflate

    override fun onSetup() {
        AppState.getInstance().setEnabled(true)
        navController = findNavController(R.id.auth_host_fragment)
    }
}
