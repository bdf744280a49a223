/*
 * Exercises the sign-in, sign-up and forgot-password forms hosted by AuthActivity, against the
 * server that AppTest provides. The activity is built lazily, so a test can seed server users
 * before the first screen exists. open replays a chain of navigation action ids on the activity's
 * NavController and returns the fragment then shown, cast to the type the caller expects. Results
 * are read from started intents (peeked, so they stay queued), from SharedPreferencesManager, and
 * from the server's users and forgot-password requests.
 */
package com.solvevio.leedo.presentation.auth

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.solvevio.leedo.R
import com.solvevio.leedo.presentation.auth.forgotpassword.ForgotPasswordFragment
import com.solvevio.leedo.presentation.auth.forgotpassword.MailSentFragment
import com.solvevio.leedo.presentation.auth.signin.SignInFragment
import com.solvevio.leedo.presentation.auth.signup.SignUpFragment
import com.solvevio.leedo.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import preferences.SharedPreferencesManager
import testsupport.AppTest
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class AuthFormsTest : AppTest() {
    /**
     * Built on first access. JUnit creates a new test instance per test, so every test gets its
     * own AuthActivity.
     */
    private val activity by lazy { Robolectric.buildActivity(AuthActivity::class.java).setup().get() }

    /** Follows the navigation actions, then returns the screen shown. */
    @Suppress("UNCHECKED_CAST")
    private fun <F : Fragment> open(vararg actions: Int): F {
        // Each action id must be valid from the destination reached by the previous one, or
        // navigate throws. With no actions, open just returns whatever screen a button click
        // already navigated to.
        actions.forEach { activity.navController.navigate(it) }
        waitFor { true }
        val host = activity.supportFragmentManager.findFragmentById(R.id.auth_host_fragment) as NavHostFragment
        // The cast to F is unchecked, so a wrong type shows up as a ClassCastException at the
        // caller.
        return host.childFragmentManager.primaryNavigationFragment as F
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so repeated checks inside waitFor and the
     * asserts after it see the same launch.
     */
    private fun startedActivity(): Intent? = shadowOf(activity).peekNextStartedActivity()

    @Test
    fun signInOpensMainWithUserSaved() {
        server.seedUser("Sam Lee", "samlee", "sam@leedo.io", "secret123")
        val screen = open<SignInFragment>(R.id.action_welcomeFragment_to_signInFragment)
        screen.binding.emailInput.setText("sam@leedo.io")
        // "secret124" differs from the seeded "secret123" by one character, so the first attempt
        // fails with the server's message and starts nothing.
        screen.binding.passwordInput.setText("secret124")
        screen.binding.signInBTN.performClick()
        waitFor { screen.viewModel.error.value != null }
        assertEquals("These credentials do not match our records.", screen.viewModel.error.value)
        assertNull(startedActivity())
        screen.binding.passwordInput.setText("secret123")
        screen.binding.signInBTN.performClick()
        waitFor { startedActivity() != null }
        assertEquals(MainActivity::class.java.name, startedActivity()!!.component!!.className)
        val prefs = SharedPreferencesManager(context)
        assertTrue(prefs.isLoggedIn)
        assertEquals("sam@leedo.io", prefs.cachedUser.email)
        // The saved session token must match the one the server issued to the seeded user.
        assertEquals(server.findUserByEmail("sam@leedo.io").token, prefs.token)
    }

    @Test
    fun signUpWithAvatarOpensMain() {
        // With storage permission granted, tapping the image button is expected to lead straight
        // to the pick intent checked below.
        shadowOf(context as Application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val screen = open<SignUpFragment>(R.id.action_welcomeFragment_to_signUpFragment)
        screen.binding.imageBTN.performClick()
        waitFor { startedActivity() != null }
        // The pick intent is consumed here, so later peeks see only the launch that follows
        // sign-up.
        val pick = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_PICK, pick.action)
        val picked = Uri.parse("content://gallery.test/images/7.png")
        // A real 8x8 PNG is encoded so that reading the picked URI yields decodable image bytes.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Makes the shadow content resolver serve those bytes whenever the picked URI is opened.
        shadowOf(context.contentResolver).registerInputStream(picked, ByteArrayInputStream(png.toByteArray()))
        // Returns the picked URI as RESULT_OK data to the pending pick, as a gallery app would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        waitFor { screen.lastInput != null }
        with(screen.binding) {
            fullNameInput.setText("Nour Adel")
            userNameInput.setText("nour.adel")
            emailInput.setText("nour@leedo.io")
            passwordInput.setText("secret123")
            conPasswordInput.setText("secret123")
            signUpBTN.performClick()
        }
        waitFor { startedActivity() != null }
        assertEquals(MainActivity::class.java.name, startedActivity()!!.component!!.className)
        val user = server.findUserByEmail("nour@leedo.io")
        assertEquals("nour.adel", user.slug)
        // A non-null image key on the created user shows the avatar was sent along with sign-up.
        assertNotNull(user.imageKey)
        assertEquals(user.token, SharedPreferencesManager(context).token)
    }

    @Test
    fun resetMailRequestShowsMailSent() {
        server.seedUser("Rami Saad", "rami", "rami@leedo.io", "secret123")
        val screen = open<ForgotPasswordFragment>(
            R.id.action_welcomeFragment_to_signInFragment, R.id.action_signInFragment_to_forgetPasswordFragment
        )
        screen.binding.input.setText("rami@leedo.io")
        screen.binding.button.performClick()
        // Moving to mailSentFragment, together with the recorded request, shows the reset was sent
        // to the server first.
        waitFor { activity.navController.currentDestination?.id == R.id.mailSentFragment }
        assertTrue("rami@leedo.io" in server.forgotPasswordRequests())
    }

    @Test
    fun mailSentOpensMailAppOrSignIn() {
        val screen = open<MailSentFragment>(
            R.id.action_welcomeFragment_to_signInFragment, R.id.action_signInFragment_to_forgetPasswordFragment,
            R.id.action_forgetPasswordFragment_to_mailSentFragment
        )
        screen.binding.primaryButton.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The mail-app button wraps its intent in a chooser; the wrapped target must carry
        // CATEGORY_APP_EMAIL.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val target = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(target.hasCategory(Intent.CATEGORY_APP_EMAIL))
        screen.binding.secondaryButton.performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.signInFragment }
        // Going up from sign-in reaches welcome, so the forgot-password and mail-sent entries were
        // removed from the back stack.
        activity.navController.navigateUp()
        assertEquals(R.id.welcomeFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun formMistakesShowTheirErrorAndSendNothing() {
        val signIn = open<SignInFragment>(R.id.action_welcomeFragment_to_signInFragment)
        signIn.binding.passwordInput.setText("secret123")
        signIn.binding.signInBTN.performClick()
        // Checked right after the click with no waiting, so the empty-email error is set
        // synchronously by the click.
        assertEquals(context.getString(R.string.email_field_validation), signIn.binding.emailLayout.error)

        signIn.binding.forgetPasswordBTN.performClick()
        val forgot = open<ForgotPasswordFragment>()
        // Snapshot of the request count, compared at the end to show the empty send made no
        // request.
        val requests = server.forgotPasswordRequests().size
        forgot.binding.button.performClick()
        assertEquals(context.getString(R.string.email_field_validation), forgot.binding.inputLayout.error)

        forgot.binding.cancelButton.performClick()
        open<SignInFragment>().binding.signUpBTN.performClick()
        val signUp = open<SignUpFragment>()
        with(signUp.binding) {
            fullNameInput.setText("Huda Ali")
            // "_huda" breaks the username rule. Its error is asserted while the confirmation is
            // also wrong, so the username is checked before the password confirmation.
            userNameInput.setText("_huda")
            emailInput.setText("huda@leedo.io")
            passwordInput.setText("secret123")
            conPasswordInput.setText("secret124")
            signUpBTN.performClick()
            assertEquals(context.getString(R.string.user_name_valdation), userNameLayout.error)
            userNameInput.setText("huda")
            // Once the username is valid, the mismatched confirmation ("secret124") is reported
            // next.
            signUpBTN.performClick()
            assertEquals(context.getString(R.string.confirm_pass_validation), conPasswordLayout.error)
        }
        waitFor { true }
        // After all the failed submits: no activity was started, no session was saved, no reset
        // request was added and no user was created.
        assertNull(startedActivity())
        assertFalse(SharedPreferencesManager(context).isLoggedIn)
        assertEquals(requests, server.forgotPasswordRequests().size)
        assertNull(server.findUserByEmail("huda@leedo.io"))
    }
}
