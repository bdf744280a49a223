/*
 * Robolectric tests of the NFC flows. Each test stores a signed-in slug, builds an activity, then
 * delivers tags either as a discovery on the adapter (tap) or by new intent. The tag shadows
 * registered in Config record every write or format in the shared written map. The tests read that
 * map to see what reached each tag, and also check the latest toast and the activity's state.
 */
package com.solvevio.nfcfeature

import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.solvevio.leedo.R
import com.solvevio.leedo.data.model.UserResponse
import com.solvevio.nfcfeature.ShadowTagTechnology.Companion.blankTag
import com.solvevio.nfcfeature.ShadowTagTechnology.Companion.ndefTag
import com.solvevio.nfcfeature.ShadowTagTechnology.Companion.written
import com.solvevio.nfcfeature.activateleedo.ActivateLeedoActivity
import com.solvevio.nfcfeature.readleedo.ReadLeedoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowToast
import preferences.SharedPreferencesManager
import testsupport.AppTest

/**
 * Swaps the tag technologies' I/O for the recording shadows, so no hardware is needed and a write
 * is kept only when the activity connected first.
 */
@Config(shadows = [ShadowTagTechnology::class, ShadowNdef::class, ShadowNdefFormatable::class])
class NfcTest : AppTest() {
    /**
     * The URI every successful write must hold when the signed-in slug is the default jane-doe.
     */
    private val url = "https://www.profiles.example/public-profile/jane-doe"

    @Before
    fun nfcDevice() {
        // Declares NFC hardware and the NFC system feature before each test, so adapter lookups in
        // the activities and in tap find an adapter.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
    }

    /**
     * Stores a user carrying only the given slug; a blank slug is how the tests reach the
     * no-profile case.
     */
    private fun signIn(slug: String?) = SharedPreferencesManager(context).saveUser(UserResponse(slug = slug))

    private fun activate(slug: String? = "jane-doe"): ActivateLeedoActivity {
        // The user is saved before the activity is built, since setup() runs creation through
        // resume at once.
        signIn(slug)
        return Robolectric.buildActivity(ActivateLeedoActivity::class.java).setup().get()
    }

    /**
     * Delivers the tag as a discovery on the activity's default adapter;
     * addContactWritesVCardToNewIntentTag instead hands its tag in by new intent.
     */
    private fun ActivateLeedoActivity.tap(tag: android.nfc.Tag) =
        shadowOf(NfcAdapter.getDefaultAdapter(this)).dispatchTagDiscovered(tag)

    private fun ActivateLeedoActivity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Null when nothing was written to the tag; single() also fails the test if the message holds
     * more or fewer than one record.
     */
    private fun uriOn(tag: android.nfc.Tag) = written[tag]?.records?.single()?.toUri()?.toString()

    private fun latestToast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun tagTappedAfterActivateHoldsProfileUrl() {
        val activity = activate()
        val early = ndefTag(1)
        activity.tap(early)
        // Before activateBTN is pressed, a tap must write nothing.
        assertNull(written[early])

        activity.click(R.id.activateBTN)
        val tag = ndefTag(2)
        activity.tap(tag)
        assertEquals(url, uriOn(tag))
        assertEquals(activity.getString(R.string.nfc_write_success), latestToast())
        // One successful write ends writing mode.
        assertFalse(activity.isWriting)
    }

    @Test
    fun failedWriteShowsFailureAndNextTapRetries() {
        val activity = activate()
        activity.click(R.id.activateBTN)
        val readOnly = ndefTag(3, writable = false)
        activity.tap(readOnly)
        // The read-only tag's write throws in ShadowNdef, so nothing is recorded for it.
        assertNull(written[readOnly])
        assertEquals(activity.getString(R.string.nfc_write_failed), latestToast())

        // Writing mode survives the failure: the next tap, here a blank tag that needs formatting,
        // still receives the URL.
        val blank = blankTag(4)
        activity.tap(blank)
        assertEquals(url, uriOn(blank))
        assertEquals(activity.getString(R.string.nfc_write_success), latestToast())
    }

    @Test
    fun blankProfileIdLeavesOnlyBack() {
        // A slug made only of a space counts as no profile.
        val activity = activate(slug = " ")
        activity.click(R.id.activateBTN)
        assertFalse(activity.isWriting)
        assertEquals(activity.getString(R.string.nfc_no_profile), activity.findViewById<android.widget.TextView>(R.id.profileUrl).text)
        // Back still works and finishes the activity.
        activity.click(R.id.backBTN)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun addContactWritesVCardToNewIntentTag() {
        signIn("jane-doe")
        val controller = Robolectric.buildActivity(AddContactActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.activateBTN).performClick()
        val tag = ndefTag(5)
        // The tag arrives through onNewIntent with EXTRA_TAG rather than through the adapter.
        controller.newIntent(Intent().putExtra(NfcAdapter.EXTRA_TAG, tag))
        val record = written[tag]!!.records.single()
        assertEquals("text/vcard", record.toMimeType())
        // The payload is read as ASCII and must start with the vCard header and a newline, and
        // hold the name field in family;given order.
        assertTrue(String(record.payload, Charsets.US_ASCII).let { it.startsWith("BEGIN:VCARD\n") && it.contains("N:Doe;Jane") })
        // This activity's success toast is compared with a literal, not with a string resource.
        assertEquals("Write successful!", latestToast())
    }

    @Test
    fun readSheetOpensAndClosesOnCancel() {
        // The sheet sizes itself from the activity's display, which Robolectric gives only to activity contexts.
        System.setProperty("robolectric.createActivityContexts", "true")
        val activity = try {
            Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        } finally {
            // Cleared in finally, so the setting cannot leak into later tests even if building
            // fails.
            System.clearProperty("robolectric.createActivityContexts")
        }
        val sheet = ReadLeedoFragment()
        sheet.show(activity.supportFragmentManager, "read")
        // show() commits its transaction asynchronously; idling the main looper lets the dialog
        // appear before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet.dialog!!.isShowing)
        sheet.requireView().findViewById<View>(R.id.cancelBTN).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After cancel and another idle, the sheet is removed from the fragment manager, not
        // merely hidden.
        assertNull(activity.supportFragmentManager.findFragmentByTag("read"))
    }
}
