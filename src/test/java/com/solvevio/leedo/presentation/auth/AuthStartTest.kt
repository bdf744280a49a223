/*
 * Checks that AuthActivity opens on the welcome destination with WelcomeFragment shown, and that
 * its two buttons lead to sign-in and sign-up.
 */
package com.solvevio.leedo.presentation.auth

import androidx.navigation.fragment.NavHostFragment
import com.solvevio.leedo.R
import com.solvevio.leedo.presentation.auth.welcome.WelcomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import testsupport.AppTest

class AuthStartTest : AppTest() {
    @Test
    fun startShowsWelcomeScreen() {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        assertEquals(R.id.welcomeFragment, activity.navController.currentDestination?.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.auth_host_fragment) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is WelcomeFragment)
    }

    @Test
    fun welcomeButtonsOpenSignInAndSignUp() {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        // A lambda rather than a stored value, so the screen is looked up again after navigating
        // back instead of reusing the earlier reference.
        val welcome = { (activity.supportFragmentManager.findFragmentById(R.id.auth_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as WelcomeFragment }
        welcome().binding.signInBTN.performClick()
        assertEquals(R.id.signInFragment, activity.navController.currentDestination?.id)
        // Returns to welcome so the second button is pressed from the starting screen.
        activity.navController.navigateUp()
        waitFor { true }
        welcome().binding.registerBTN.performClick()
        assertEquals(R.id.signUpFragment, activity.navController.currentDestination?.id)
    }
}
