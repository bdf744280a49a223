/*
 * Drives EditProfileFragment end to end against the BackendServer that AppTest exposes as server,
 * with API and repository objects taken from Koin's global context. open seeds a fresh user, logs
 * in, stores a stale copy of the profile and gives the user one social link. It then shows the
 * screen as destination 2 above an empty start screen and returns once the server's brief and the
 * links appear. Each test edits through the views and bottom sheets, then saveAndWait submits and
 * waits for the server's user to change and for navigation back to destination 1.
 */
package com.solvevio.leedo.feat_user_profile.presentation.editprofile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import api.UserApi
import app.dialog.EditFieldDialogFragment
import app.repository.UserRepository
import app.ui.inputlist.JobInputFragment
import app.ui.inputlist.TextInputFragment
import app.ui.sociallink.SocialLinkInputFragment
import backend.BackendServer
import com.solvevio.leedo.R
import com.solvevio.leedo.data.model.AddSocialRequest
import com.solvevio.leedo.data.model.Social
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import preferences.SharedPreferencesManager
import testsupport.AppTest
import java.io.File

class EditProfileTest : AppTest() {
    private lateinit var user: BackendServer.User
    private lateinit var activity: AppCompatActivity
    private lateinit var host: NavHostFragment
    private lateinit var screen: EditProfileFragment

    /** Logs a new server user in (stored with a stale brief) and opens the screen on a two-screen graph. */
    private fun open(setUp: () -> Unit = {}) {
        // nanoTime makes the email and slug unique, so users seeded by other tests cannot clash.
        val id = System.nanoTime()
        val email = "edith$id@example.com"
        user = server.seedUser("Edith Stone", "edith$id", email, "password1")
        user.phone.add("0123456789")
        user.brief = "server brief"
        val me = runBlocking { koin<UserApi>().login(email, "password1", "").data!! }
        // The stored brief is "stale", so seeing "server brief" on screen shows that the server's
        // data replaced the stored copy.
        SharedPreferencesManager(context).saveUser(me.copy(basicInfo = me.basicInfo?.copy(brief = "stale")))
        // socialLinkId 1 is listed first on screen; setsOneSocialLinkAndClearsAnother clears it
        // through row 0.
        runBlocking { koin<UserApi>().addSocials(AddSocialRequest(listOf(Social(socialLinkId = 1, url = "https://facebook.com/edith")))) }
        // setUp runs after the user exists but before the screen opens, so any server changes it
        // makes are what the screen loads.
        setUp()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host = NavHostFragment()
        // commitNow attaches the host at once, so its navController is ready for the graph below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // Destination 1 is an empty start, so the return after a save has somewhere to land and
        // can be detected.
        host.navController.graph = host.navController.createGraph(startDestination = 1) {
            fragment<Fragment>(1)
            fragment<EditProfileFragment>(2)
        }
        host.navController.navigate(2)
        waitFor { host.childFragmentManager.primaryNavigationFragment is EditProfileFragment }
        screen = host.childFragmentManager.primaryNavigationFragment as EditProfileFragment
        // Waiting for both means the server response has replaced the stored profile before any
        // test acts.
        waitFor { screen.binding.inputField.text.toString() == "server brief" && screen.socialLinks.isNotEmpty() }
    }

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()
    /**
     * Waits until a fragment is added under tag, then returns it cast to the expected type.
     */
    private inline fun <reified T> sheet(tag: String): T = waitFor { host.childFragmentManager.findFragmentByTag(tag) is T }.let { host.childFragmentManager.findFragmentByTag(tag) as T }
    private fun saveAndWait(done: () -> Boolean) {
        screen.binding.submitButton.performClick()
        // Both must hold: the server's user has changed and the screen has gone back to
        // destination 1.
        waitFor { done() && host.navController.currentDestination?.id == 1 }
    }

    @Test
    fun loadsStoredThenServerProfile() {
        open()
        assertEquals("Edith Stone", screen.binding.secondInput.text.toString())
        assertEquals(user.email, screen.email)
        assertEquals(listOf("0123456789"), screen.basicInfo.phone)
        assertEquals(server.socialLinks().size, screen.socialLinks.size)
        // Rows exist only after layout, so the test waits for the second before reading either.
        waitFor { screen.binding.list.findViewHolderForAdapterPosition(1) != null }
        val row = { i: Int -> screen.binding.list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.parent) }
        assertNull(row(0).foreground) // the user's own social
        // A link the user has not set has a foreground, unlike row 0.
        assertNotNull(row(1).foreground)
    }

    @Test
    fun savesNameBriefAndEmail() {
        open()
        screen.binding.secondInput.setText("Edith Brown")
        screen.binding.inputField.setText("new brief")
        screen.binding.mailBTN.performClick()
        val mail = sheet<EditFieldDialogFragment>("add_data")
        // A unique address keeps the new email from clashing with other users.
        mail.binding.input.setText("brown${System.nanoTime()}@example.com")
        mail.binding.saveBTN.performClick()
        // The name, brief and new email all go out in the single submit.
        saveAndWait { user.name == "Edith Brown" }
        assertEquals("new brief", user.brief)
        assertEquals(screen.email, user.email)
    }

    @Test
    fun addsAndDeletesPhonesInListDialog() {
        open()
        screen.binding.phonesBTN.performClick()
        val phones = sheet<TextInputFragment>("add_data_array")
        val list = phones.binding.list
        // row waits until the list has bound position i before returning its view.
        val row = { i: Int -> waitFor { list.findViewHolderForAdapterPosition(i) != null }; list.findViewHolderForAdapterPosition(i)!!.itemView }
        // shown waits for item animations to end, then reads the text of every row.
        val shown = { waitFor { !list.isAnimating }; (0 until list.adapter!!.itemCount).map { row(it).findViewById<EditText>(R.id.input).text.toString() } }
        // With the seeded phone at row 0, two clicks add rows 1 and 2.
        repeat(2) { phones.binding.addItemButton.performClick() }
        row(1).findViewById<EditText>(R.id.input).setText("0987654321")
        row(2).findViewById<EditText>(R.id.input).setText("0111222333")
        row(0).findViewById<View>(R.id.deleteBTN).performClick()
        // Deleting row 0 removes the seeded phone and moves the others up.
        assertEquals(listOf("0987654321", "0111222333"), shown())
        row(1).findViewById<EditText>(R.id.input).setText("0444555666")
        // Edits reach screen.basicInfo.phone as they are typed, before the sheet is saved.
        assertEquals(listOf("0987654321", "0444555666"), screen.basicInfo.phone)
        row(0).findViewById<View>(R.id.deleteBTN).performClick()
        assertEquals(listOf("0444555666"), shown())
        assertEquals(shown(), screen.basicInfo.phone)
        phones.binding.saveButton.performClick()
        // The server's phones change only after the screen's submit.
        saveAndWait { user.phone == listOf("0444555666") }
    }

    @Test
    fun closingAddressSheetRefreshesItsTint() {
        open()
        // 0xBDFFFFFF is the tint while no address is set; after the sheet closes with one entry it
        // must be plain white.
        assertEquals(0xBDFFFFFF.toInt(), screen.binding.addressBTN.backgroundTintList!!.defaultColor)
        screen.binding.addressBTN.performClick()
        val addresses = sheet<TextInputFragment>("add_data_array")
        addresses.binding.addItemButton.performClick()
        addresses.binding.saveButton.performClick()
        // Idling the main looper lets the sheet's close callback run before the tint is read.
        shadowOf(activity.mainLooper).idle()
        assertEquals(android.graphics.Color.WHITE, screen.binding.addressBTN.backgroundTintList!!.defaultColor)
    }

    @Test
    fun addsCompany() {
        open()
        screen.binding.companyBTN.performClick()
        val jobs = sheet<JobInputFragment>("add_company")
        jobs.binding.addItemButton.performClick()
        waitFor { jobs.binding.list.findViewHolderForAdapterPosition(0) != null }
        val row = jobs.binding.list.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<EditText>(R.id.jobTitle).setText("CTO")
        row.findViewById<EditText>(R.id.jobCompany).setText("Leedo")
        jobs.binding.saveButton.performClick()
        saveAndWait { user.jobs.isNotEmpty() }
        // The job reaches the server with its title and company as typed.
        assertEquals(listOf(BackendServer.Job("CTO", "Leedo")), user.jobs)
    }

    /**
     * Writes a real 40 by 40 PNG with java.awt, so the file decodes as an image.
     */
    private fun picture(): File = File(context.filesDir, "face.png").apply {
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", this)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the preview decodes the picked file (legacy graphics can't on SDK 35)
    fun picksPictureFromGalleryAndSendsIt() {
        open()
        // The permission is granted first, so the edit button goes straight to the picker.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        screen.binding.editButton.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        // Delivers the file's Uri as the picker's result.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture())))
        // screen.bio becoming non-null marks the picked image as handled, after which the menu
        // button shows.
        waitFor { screen.bio != null }
        assertEquals(View.VISIBLE, screen.binding.menuButton.visibility)
        saveAndWait { user.imageKey != null }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy graphics decode any file
    fun undecodablePictureIsAnIOException() {
        val notAPicture = File(context.filesDir, "notes.png").apply { writeText("not a picture") }
        // resizeImage must throw IOException for a file that is not an image.
        assertThrows(java.io.IOException::class.java) { app.util.resizeImage(context, notAPicture) {} }
    }

    @Test
    fun removesPicture() {
        open {
            // The picture is set on the server before the screen opens, so the screen loads with
            // one.
            runBlocking { koin<UserRepository>().editUser(user.id, user.slug, user.name, user.email, "server brief", arrayListOf(), arrayListOf("0123456789"), picture().path, arrayListOf()) }
        }
        waitFor { screen.binding.menuButton.visibility == View.VISIBLE }
        // The menu button removes the picture; the wait needs the server's imageKey cleared and
        // the button hidden.
        screen.binding.menuButton.performClick()
        waitFor { user.imageKey == null && screen.binding.menuButton.visibility == View.GONE }
    }

    @Test
    fun setsOneSocialLinkAndClearsAnother() {
        open()
        waitFor { screen.binding.list.findViewHolderForAdapterPosition(1) != null }
        // Row 1 (link id 2) gets a URL and row 0 is cleared, so only the new link is left after
        // submit.
        screen.binding.list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        sheet<SocialLinkInputFragment>("add social").binding.apply { input.setText("https://twitter.com/edith"); button.performClick() }
        // The first sheet must be gone before row 0 is clicked, or the second sheet lookup could
        // return it.
        waitFor { host.childFragmentManager.findFragmentByTag("add social") == null }
        screen.binding.list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        sheet<SocialLinkInputFragment>("add social").binding.apply { input.setText(""); button.performClick() }
        saveAndWait { user.socials.size == 1 && user.socials[0].socialLinkId == 2 }
        assertEquals("https://twitter.com/edith", user.socials[0].url)
    }

    @Test
    fun failedChecksShowMessageAndSendNothing() {
        open()
        val name = screen.binding.secondInput
        name.setText("Ed")
        // A name this short fails at once and shows as the field's error, not a toast.
        screen.binding.submitButton.performClick()
        assertEquals(context.getString(R.string.name_length_valdation), screen.binding.fullNameLayout.error)
        name.setText("Edith Brown")
        // Each case fixes the previous failure and adds the next, so every submit fails on exactly
        // one check and shows its toast.
        val cases = listOf<Pair<() -> Any, Int>>(
            { screen.email = "not-an-email" } to R.string.email_field_validation,
            { screen.email = "ok@example.com"; screen.basicInfo.phone!!.add("") } to R.string.phone_length_msg,
            { screen.basicInfo.phone!!.clear() } to R.string.you_must_have_a_phone_number,
        )
        for ((change, message) in cases) {
            change()
            screen.binding.submitButton.performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == context.getString(message) }
        }
        // The pause gives any request a failed submit might have sent time to arrive before the
        // server's user is checked.
        Thread.sleep(300)
        waitFor { true }
        assertEquals("Edith Stone", user.name)
        assertEquals(listOf("0123456789"), user.phone)
        // No save went through, so the screen stays on destination 2.
        assertEquals(2, host.navController.currentDestination?.id)
    }
}
