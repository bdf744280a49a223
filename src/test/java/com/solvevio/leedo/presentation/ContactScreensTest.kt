/*
 * Drives the contact screens of the main navigation graph inside a bare AppCompatActivity under
 * Robolectric, against the server that AppTest provides. Each test seeds users or contacts on that
 * server and saves a signed-in user through login. It then calls open to host main_nav at a chosen
 * start destination, or at the deep link carried by the intent. Finally it reaches the shown
 * destination's view binding through screen and binding. Assertions read rendered views, intents
 * the activity started (each started call consumes one), and server records such as contact
 * messages and password hashes.
 */
package com.solvevio.leedo.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import api.UserApi
import backend.BackendServer
import com.google.android.material.textfield.TextInputLayout
import com.solvevio.leedo.R
import com.solvevio.leedo.data.model.UserResponse
import com.solvevio.leedo.databinding.FragmentContactUsBinding
import com.solvevio.leedo.presentation.viewcontact.ViewContactFragment
import databinding.FragmentChangePasswordBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import preferences.SharedPreferencesManager
import retrofit2.HttpException
import testsupport.AppTest
import ui.ArrayViewerFragment
import view.binding.ListBinding

class ContactScreensTest : AppTest() {
    /**
     * Both lateinit fields are assigned only by open, so screen, binding, started and nav checks
     * must come after an open call in the same test.
     */
    private lateinit var activity: AppCompatActivity
    private lateinit var nav: NavController
    /**
     * Walks two levels: the activity's primary navigation fragment is the NavHostFragment added in
     * open, and that host's child primary navigation fragment is the destination currently shown;
     * each !! throws if open has not run or no destination is attached yet.
     */
    private val screen get() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
    /**
     * The cast to B is unchecked, so a wrong type argument does not fail here but as a
     * ClassCastException where the caller first uses the result as B.
     */
    private fun <B> binding() = (screen as app.dispatch.BaseFragment<*>).binding as B

    /** Seeds [name] on the server and stores it as the signed-in user. */
    private fun login(name: String): BackendServer.User = server.seedUser(name, name, "$name@mail.example", "password1").also {
        SharedPreferencesManager(context).saveUser(UserResponse(id = it.id, token = it.token, name = it.name, slug = it.slug))
    }

    /** main_nav in a plain activity, starting at [start] (or at the intent's deep link). */
    private fun open(start: Int, args: Bundle? = null, intent: Intent = Intent()) {
        // The intent is handed to the activity before setup, so the NavController can find a deep
        // link in it when the graph is set below.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java, intent).setup().get()
        val host = NavHostFragment()
        // commitNow attaches the host synchronously, so navController is ready on the next line;
        // making it the primary navigation fragment is what screen depends on.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        nav = host.navController
        // The start destination is overwritten before setGraph, so any test can begin on any
        // screen, and args become that destination's arguments. If the activity intent matches a
        // deep link, the controller moves on to it, so start only acts as the fallback.
        nav.setGraph(nav.navInflater.inflate(R.navigation.main_nav).apply { startDestination = start }, args)
        // Drains posted fragment work so the destination's view exists before the test touches it.
        shadowOf(activity.mainLooper).idle()
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
    private fun fill(layout: TextInputLayout, value: String) = layout.editText!!.setText(value)
    /**
     * nextStartedActivity removes the intent from the shadow's queue, so two calls return two
     * different launches, or null once the queue is empty.
     */
    private fun started() = shadowOf(activity).nextStartedActivity

    @Test
    fun contactListShowsServerContacts() {
        val me = login("lister")
        server.addContact(me.id, "Ann", "111")
        server.addContact(me.id, "Bob", "222")
        open(R.id.showContactsFragment)
        val list = binding<ListBinding>().list
        // Item count alone is not enough: the row at position 1 must also be bound before its
        // views can be read.
        waitFor { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // Bob was added second and is expected at position 1, so the list keeps the order the
        // server returned the contacts in.
        assertEquals("Bob", text(row, R.id.text_name_value))
        assertEquals("222", text(row, R.id.text_number_value))
    }

    @Test
    fun profileUrlOpensTheCardAndItsRedirect() {
        login("viewer")
        val alice = server.seedUser("Alice", "alice", "alice@mail.example", "password1")
        alice.brief = "Designer"
        alice.jobs.add(BackendServer.Job("Dev", "Acme"))
        alice.phone.add("555")
        // directOn is set on Alice's only social link, and the final assertion expects its URL
        // launched without any click.
        alice.socials.add(BackendServer.Social().apply { id = 90; socialLinkId = 2; directOn = 1; url = "https://twitter.com/alice" })
        val url = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.profiles.example/public-profile/alice"))
        // Confirms the manifest routes the public-profile URL to MainActivity, so feeding the same
        // intent to main_nav below matches how a real link arrives.
        assertEquals("com.solvevio.leedo.presentation.main.MainActivity",
            context.packageManager.resolveActivity(url, 0)!!.activityInfo.name)
        // The start destination is deliberately a different screen; the next assertion shows the
        // deep link overrode it.
        open(R.id.changePasswordFragment, intent = url)
        assertEquals(R.id.viewContactFragment, nav.currentDestination!!.id)
        val card = binding<view.binding.ViewContactBinding>()
        waitFor { card.slugText.text.isNotEmpty() }
        assertEquals("@alice", card.slugText.text.toString())
        assertEquals("Designer", card.briefText.text.toString())
        // Each job is rendered as "title @ company" followed by a newline, so one job still ends
        // in "\n".
        assertEquals("Dev @ Acme\n", card.jobsText.text.toString())
        // Alice has no address and one phone, so only the phone card is shown.
        assertEquals(View.GONE, card.addressCard.visibility)
        assertEquals(View.VISIBLE, card.phoneCard.visibility)
        assertEquals(1, card.socialMediaRV.adapter!!.itemCount)
        // No view was clicked, so this launch comes from the card opening the directOn link by
        // itself.
        assertEquals("https://twitter.com/alice", started().dataString)
    }

    @Test
    fun viewContactButtonsDoTheirJobs() {
        login("visitor")
        val bob = server.seedUser("Bob", "bob", "bob@mail.example", "password1")
        bob.phone.add("777")
        bob.address.add("1 Main St")
        bob.socials.add(BackendServer.Social().apply { id = 91; socialLinkId = 1; url = "https://facebook.com/bob" })
        // Gives the shadow package manager an app for ACTION_SENDTO mailto intents before the mail
        // button is pressed.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "mail"; name = "Mail" } })
        // The "slug" argument chooses which user the card loads, here Bob.
        open(R.id.viewContactFragment, Bundle().apply { putString("slug", "bob") })
        val fragment = screen as ViewContactFragment
        val card = fragment.binding
        waitFor { card.socialMediaRV.findViewHolderForAdapterPosition(0) != null }
        card.socialMediaRV.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Bob's link has no directOn, so the first started intent is the one from this row click
        // and not one started on load.
        assertEquals("https://facebook.com/bob", started().dataString)
        card.mailBTN.performClick()
        // The mail intent targets the shown contact: Bob's email is the first EXTRA_EMAIL entry.
        started().let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("bob@mail.example", it.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0]) }
        card.phonesBTN.performClick()
        // Lets the fragment transaction for the phone list run, so findFragmentByTag("phones") can
        // find it.
        shadowOf(activity.mainLooper).idle()
        val phones = fragment.childFragmentManager.findFragmentByTag("phones") as ArrayViewerFragment
        assertEquals(listOf("777"), phones.list)
        waitFor { phones.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        phones.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping a phone row opens the dialer with a tel: URI; it does not call directly.
        started().let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:777", it.dataString) }
        card.addressBTN.performClick()
        shadowOf(activity.mainLooper).idle()
        assertEquals(listOf("1 Main St"), (fragment.childFragmentManager.findFragmentByTag("address") as ArrayViewerFragment).list)
        card.helpBTN.performClick()
        // Help moves within the same NavController, so the new destination can be checked through
        // nav.
        assertEquals(R.id.contactUsFragment, nav.currentDestination!!.id)
    }

    /**
     * Starts on changePasswordFragment and then navigates, so contact us has a previous entry to
     * return to. All four fields are given valid values; tests overwrite one of them to make it
     * fail.
     */
    private fun openContactUs(): FragmentContactUsBinding {
        open(R.id.changePasswordFragment)
        nav.navigate(R.id.contactUsFragment)
        shadowOf(activity.mainLooper).idle()
        return binding<FragmentContactUsBinding>().apply {
            fill(nameLayout, "Sam"); fill(emailLayout, "sam@mail.example"); fill(phoneLayout, "123"); fill(messageLayout, "Hello")
        }
    }

    @Test
    fun contactUsMessageReachesServerAndGoesBack() {
        openContactUs().sendBTN.performClick()
        waitFor { server.contactMessages().any { it.name() == "Sam" && it.message() == "Hello" } }
        // After a successful send the screen pops back to the destination it was opened from.
        waitFor { nav.currentDestination!!.id == R.id.changePasswordFragment }
    }

    @Test
    fun emptyContactUsFieldShowsItsMessageAndSendsNothing() {
        val form = openContactUs()
        // A single space has to count as empty for the required-field error below to appear.
        fill(form.phoneLayout, " ")
        val before = server.contactMessages().size
        form.sendBTN.performClick()
        // The sleep and idle give any background send time to finish, so an unchanged message
        // count means nothing was sent, not that it was still on its way.
        Thread.sleep(300)
        shadowOf(activity.mainLooper).idle()
        assertEquals(context.getString(R.string.contacts_field_required), form.phoneLayout.error)
        assertEquals(before, server.contactMessages().size)
        assertEquals(R.id.contactUsFragment, nav.currentDestination!!.id)
    }

    /**
     * The fresh user's password is "password1" from login, which is what the old-password field
     * must match. Starting on contactUsFragment gives a success a destination to pop back to.
     */
    private fun changePassword(name: String, confirm: String): BackendServer.User {
        val me = login(name)
        open(R.id.contactUsFragment)
        nav.navigate(R.id.changePasswordFragment)
        shadowOf(activity.mainLooper).idle()
        binding<FragmentChangePasswordBinding>().apply {
            oldPasswordInput.setText("password1"); passwordInput.setText("newpass123"); conPasswordInput.setText(confirm)
            confirmBtn.performClick()
        }
        return me
    }

    @Test
    fun passwordChangeTakesEffectOnServer() {
        val me = changePassword("changer", "newpass123")
        waitFor { nav.currentDestination!!.id == R.id.contactUsFragment }
        assertEquals(context.getString(R.string.done), (ShadowToast.getLatestToast().view as TextView).text.toString())
        val api = GlobalContext.get().get<UserApi>()
        runBlocking {
            // runCatching turns the thrown HttpException into a value whose code must be 422. If
            // the old password were still accepted, exceptionOrNull would be null and the cast
            // would throw, failing the test.
            assertEquals(422, runCatching { api.login(me.email, "password1", "") }.exceptionOrNull().let { (it as HttpException).code() })
            assertEquals(me.id, api.login(me.email, "newpass123", "").data!!.id)
        }
    }

    @Test
    fun mismatchedConfirmationShowsItsMessageAndSendsNothing() {
        val me = changePassword("mismatcher", "otherpass1")
        // The hash is captured before the pause, so the later server read shows whether any change
        // request got through.
        val hash = me.passwordHash
        Thread.sleep(300)
        shadowOf(activity.mainLooper).idle()
        assertEquals(context.getString(R.string.confirm_pass_validation), binding<FragmentChangePasswordBinding>().conPasswordLayout.error)
        assertEquals(hash, server.findUserById(me.id).passwordHash)
        assertTrue(nav.currentDestination!!.id == R.id.changePasswordFragment)
    }
}
