/*
 * Runs MainActivity for a user seeded on the AppTest server and signed in on the device, then
 * checks the home screen, its buttons, the drawer menu, logout, language choice and the QR code
 * screens. start builds the profile, saves a session and waits until home shows the server's name,
 * so every test begins with data already loaded. current reads the destination shown in
 * nav_host_fragment, idle drains the main looper after clicks, and started consumes the next
 * started intent. The user field carries the seeded account's email, slug and id into the
 * assertions.
 */
package com.solvevio.leedo.presentation.main

import android.Manifest
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.journeyapps.barcodescanner.BarcodeResult
import com.solvevio.leedo.R
import com.solvevio.leedo.data.model.UserResponse
import com.solvevio.leedo.presentation.auth.AuthActivity
import com.solvevio.leedo.presentation.home.HomeFragment
import com.solvevio.leedo.presentation.qrcode.MyQrCodeFragment
import com.solvevio.leedo.presentation.qrcode.QrCodeScannerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import preferences.SharedPreferencesManager
import testsupport.AppTest
import ui.ArrayViewerFragment

class MainScreenTest : AppTest() {
    /**
     * Assigned only by start, so tests must call start before reading it.
     */
    private lateinit var user: BackendServer.User

    /** A user on the server, logged in on the app, and the main screen started with the profile loaded. */
    private fun start(full: Boolean = true): MainActivity {
        // The System.nanoTime suffix gives each call its own slug and email.
        val n = System.nanoTime()
        user = server.seedUser("Rana Ali", "rana$n", "rana$n@mail.example", "secret123")
        // With full = false the user has no brief, phone, address, job or social link, which
        // emptyProfileHidesCards relies on.
        if (full) {
            user.brief = "Designer"
            user.phone.add("0100200300")
            user.address.add("12 Nile St")
            user.jobs.add(BackendServer.Job("Dev", "Acme"))
            user.socials.add(BackendServer.Social().apply { id = 1; socialLinkId = 1; directOn = 1; url = "https://facebook.com/Rana" })
        }
        // The name is not passed in the session, so the home screen showing "Rana Ali" below means
        // the profile came from the server.
        SharedPreferencesManager(context).saveUser(UserResponse(id = user.id, token = user.token, slug = user.slug))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { home(activity).binding.nameText.text == "Rana Ali" }
        return activity
    }

    private fun current(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun home(activity: MainActivity) = current(activity) as HomeFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun clickRow(list: RecyclerView) {
        // measure(0, 0) uses an unspecified spec, and layout then gives the list a 1000x1000 area,
        // so row 0 is bound and can be found and clicked.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    private fun started(activity: MainActivity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun loggedInStartShowsHomeFromServer() {
        val activity = start()
        val b = home(activity).binding
        assertEquals("Designer", b.briefText.text.toString())
        assertEquals("Dev @ Acme\n", b.jobsText.text.toString())
        assertEquals(activity.getString(R.string.leedo_on), b.redirectButton.text.toString())
        assertEquals(1, b.socialMediaRV.adapter!!.itemCount)
        // The fetched profile is also cached: the cached user's phones match the server's.
        assertEquals(listOf("0100200300"), SharedPreferencesManager(context).cachedUser.basicInfo!!.phone)
        clickRow(b.socialMediaRV)
        assertEquals("https://facebook.com/Rana", started(activity).data!!.toString())
    }

    @Test
    fun loggedOutStartOpensAuth() {
        // Only create() runs. With no saved session, onCreate already starts AuthActivity and
        // finishes MainActivity.
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        assertEquals(AuthActivity::class.java.name, started(activity).component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun homeButtonsDoTheirJobs() {
        val activity = start()
        // The home binding is read again on each click because the screen is left and re-entered
        // between buttons; idle lets each click's navigation or dialog settle.
        fun click(pick: (view.binding.HomeBinding) -> View) { pick(home(activity).binding).performClick(); idle() }
        click { it.editProfileBTN }
        assertEquals(R.id.editProfileFragment, activity.navController.currentDestination!!.id)
        // Pops back to home so the next button is pressed from the home screen.
        activity.navController.popBackStack(); idle()
        click { it.helpBTN }
        assertEquals(R.id.contactUsFragment, activity.navController.currentDestination!!.id)
        // Opening contact us also sets the activity's toolbar title.
        assertEquals(activity.getString(R.string.contact_us), activity.binding.appBar.toolbar.title.text.toString())
        activity.navController.popBackStack(); idle()
        click { it.mailBTN }
        val mail = started(activity)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(user.email, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        click { it.phonesBTN }
        // The phone and address lists are shown as fragments in home's child manager, tagged
        // "phones" and "address".
        val phones = home(activity).childFragmentManager.findFragmentByTag("phones") as ArrayViewerFragment
        clickRow(phones.binding.recyclerView)
        assertEquals("tel:0100200300", started(activity).data!!.toString())
        click { it.addressBTN }
        val address = home(activity).childFragmentManager.findFragmentByTag("address") as ArrayViewerFragment
        assertEquals(listOf("12 Nile St"), address.list)
    }

    @Test
    fun emptyProfileHidesCards() {
        val b = home(start(full = false)).binding
        assertEquals(View.GONE, b.phoneCard.visibility)
        assertEquals(View.GONE, b.addressCard.visibility)
        assertEquals(View.GONE, b.socialsCard.visibility)
        assertEquals(b.root.context.getString(R.string.leedo_off), b.redirectButton.text.toString())
    }

    @Test
    fun menuEntriesOpenDestinationsAndSetTitle() {
        val activity = start()
        val menu = activity.binding.navMenu
        val drawer = activity.binding.drawerLayout
        fun toggle() { // the host draws no frames: step the drawer's slide by hand
            activity.binding.appBar.toolbar.menuButton.performClick()
            // 50 steps of 20 ms advance one second of looper time, and computeScroll moves the
            // drawer's settle animation forward each step.
            repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); drawer.computeScroll() }
        }
        toggle()
        assertTrue(drawer.isDrawerOpen(Gravity.START))
        // While the drawer is open, the main content is shifted right.
        assertTrue(activity.binding.coordinator.root.translationX > 0)
        toggle()
        assertFalse(drawer.isDrawerVisible(Gravity.START))
        val title = activity.binding.appBar.toolbar.title
        // Each triple holds the menu entry, the destination it must open and the expected title
        // string; 0 means no title is checked, and home is checked separately for an empty title.
        for ((entry, destination, text) in listOf(
            Triple(menu.editProfileItem, R.id.editProfileFragment, R.string.edit_profile),
            Triple(menu.changePasswordItem, R.id.changePasswordFragment, R.string.change_password),
            Triple(menu.myQrCodeItem, R.id.myQrCodeFragment, R.string.my_qr_code),
            Triple(menu.homeBTN, R.id.homeFragment, 0),
            Triple(menu.contactsBTN, R.id.showContactsFragment, 0),
            Triple(menu.readItem, R.id.readLeedoFragment, 0),
        )) {
            entry.performClick(); idle()
            assertEquals(destination, activity.navController.currentDestination!!.id)
            if (destination == R.id.homeFragment) assertEquals("", title.text.toString())
            if (text != 0) assertEquals(activity.getString(text), title.text.toString())
        }
        menu.activateItem.performClick()
        // Activation launches an activity in another package, named in full.
        assertEquals("com.solvevio.nfcfeature.activateleedo.ActivateLeedoActivity", started(activity).component!!.className)
        menu.scanQrCodeItem.performClick()
        // Without camera permission, scanning first requests CAMERA and nothing else.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
    }

    @Test
    fun logOutEndsOnAuthWithSessionCleared() {
        val activity = start()
        activity.binding.navMenu.logoutBTN.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(AuthActivity::class.java.name, started(activity).component!!.className)
        val prefs = SharedPreferencesManager(context)
        assertFalse(prefs.isLoggedIn)
        assertEquals("", prefs.token)
        // Logout clears the token on both sides: the saved token becomes "" and the server's token
        // for the user becomes null.
        assertNull(server.findUserById(user.id).token)
    }

    @Test
    fun languageDialogAppliesChoice() {
        val activity = start()
        activity.binding.navMenu.languageBTN.performClick(); idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks list position 1, the second language offered.
        dialog.listView.performItemClick(null, 1, 1); idle()
        // A freshly built activity shows the label in the chosen language, so the choice outlives
        // the activity that made it.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("الرئيسية", again.binding.navMenu.homeBTN.text.toString())
    }

    @Test
    fun myQrCodeDecodesToProfileUrl() {
        val activity = start()
        activity.binding.navMenu.myQrCodeItem.performClick(); idle()
        // The QR screen's root view is itself the ImageView holding the code bitmap.
        val image = (current(activity) as MyQrCodeFragment).requireView() as ImageView
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // ZXing reads the ARGB pixels as luminance, HybridBinarizer turns them into black and
        // white, and QRCodeReader decodes the text.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        assertEquals("https://www.profiles.example/public-profile/${user.slug}", text)
    }

    @Test
    fun scannedProfileOpensViewContact() {
        val activity = start()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.binding.navMenu.scanQrCodeItem.performClick(); idle()
        // The scanner screen hides the toolbar's menu button.
        assertEquals(View.GONE, activity.binding.appBar.toolbar.menuButton.visibility)
        val url = "https://www.profiles.example/public-profile/${user.slug}"
        (current(activity) as QrCodeScannerFragment).barcodeResult(BarcodeResult(Result(url, null, null, BarcodeFormat.QR_CODE), null))
        // The scan result is passed straight to barcodeResult, so no camera is needed; the profile
        // URL must open viewContactFragment with the slug as its argument.
        idle()
        assertEquals(R.id.viewContactFragment, activity.navController.currentDestination!!.id)
        assertEquals(user.slug, activity.navController.currentBackStackEntry!!.arguments!!.getString("slug"))
    }
}
