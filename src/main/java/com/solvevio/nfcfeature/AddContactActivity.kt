package com.solvevio.nfcfeature

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.nfc.FormatException
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import es.dmoral.toasty.Toasty

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton

import addcontact.AddContactClickListener

import com.solvevio.leedo.nfcfeature.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import preferences.SharedPreferencesManager

import nfc.NfcTagSession

import org.koin.android.ext.android.inject

import java.nio.charset.Charset

/**
 * Screen for writing a fixed vCard to a tag; writing starts only once isWriting is set, and taps
 * arrive through onNewIntent.
 */
class AddContactActivity : AppCompatActivity() {

    var nfcAdapter: NfcAdapter? = null
    var nfcTagSession: NfcTagSession? = null
    var tagId: String? = null
    /* Indicates that we're in the process of writing to a tag rather than reading/scanning them */
    var isWriting: Boolean = false

    /**
     * Holds the base prefix until onCreate appends the stored profile id. If the stored id is
     * blank, it stays at the bare prefix.
     */
    val profileUrl: StringBuilder = StringBuilder("https://www.profiles.example/public-profile/")

    val profileData: SharedPreferencesManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activate_leedo)
        /* Instantiate the NFC adapter */
        val manager = getSystemService(Context.NFC_SERVICE) as NfcManager
        nfcAdapter = manager.defaultAdapter

        val prUrl = profileData.profileUrl
        // With a blank stored id, the activate button gets no listener and the text view keeps its
        // layout text. Only the back button is wired then.
        if (!prUrl.isNullOrBlank()) {
            profileUrl.append(profileData.profileUrl)
            findViewById<MaterialTextView>(R.id.profileUrl)
                .text = profileData.profileUrl
            /* Adding a listener to the activate button */
            findViewById<MaterialButton>(R.id.activateBTN).setOnClickListener(
                AddContactClickListener(
                    this,
                    0
                )
            )

        }
        findViewById<AppCompatImageButton>(R.id.backBTN).setOnClickListener(
            AddContactClickListener(
                this,
                1
            )
        )
    }

    /* When we tap an nfc tag the  method is called*/
    public override fun onNewIntent(intent: Intent) {
        // Taps reach this method because the pending intent built in onResume uses
        // FLAG_ACTIVITY_SINGLE_TOP. That reuses this instance instead of starting a new one.
        super.onNewIntent(intent)
        /* Getting the tag form the intent */
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        // Taps made while isWriting is false are ignored. A FormatException raised here is logged
        // and the tap is dropped.
        try {
            /* Checking if we tapped an NFC tag and if we are writing to it */
            if (isWriting && tag != null) {
                /* Getting an NFC tag session object */
                nfcTagSession = NfcTagSession(tag)
                /* Remember the id of the tapped tag for writing */
                tagId = nfcTagSession?.tagId
                // The toast is shown before the write begins, so it appears even when the write
                // later fails.
                showToast("Tag tapped: $tagId")
                writeVCard()
            }
        } catch (fe: FormatException) {
            timber.log.Timber.e(fe, "Unsupported tag tapped")
        }
    }


    /**
     * Foreground dispatch has to be turned off before super.onPause returns. IllegalStateException
     * is caught because the adapter throws it when the activity is not in the foreground.
     */
    public override fun onPause() {
        try {
            /* Disabling Foreground Dispatch */
            if (nfcAdapter != null) nfcAdapter?.disableForegroundDispatch(this)
        } catch (e: IllegalStateException) {
            /* Exception caught */
            timber.log.Timber.e(e, "Error disabling NFC foreground dispatch")
        }
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        // Dispatch can only be enabled while resumed, so this runs after super.onResume.
        try {
            val intent = Intent(this, AddContactActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // The system adds the tag to this intent, so it must be mutable; Android 12 and later
            // require the flag to be given.
            val pendingIntent = PendingIntent
                .getActivity(
                    this, DEFAULT_FLAGS, intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else DEFAULT_FLAGS
                )
            // Enable ForegroundDispatch for NFC-intents
            if (nfcAdapter != null) nfcAdapter
                            ?.enableForegroundDispatch(this, pendingIntent, null, null)
        } catch (e: IllegalStateException) {
            /* Exception caught */
            timber.log.Timber.e(e, "Error enabling NFC foreground dispatch")
        }
    }

    fun showToast(message: String) {
        Toasty
            .normal(this, message, Toast.LENGTH_SHORT)
            .show()
    }

    fun writeVCard() {
        /* Records to write */
        val bytes = ByteArray(0)
        // A one-slot array whose placeholder entry is replaced at index 0 below. The message
        // therefore always holds exactly one record.
        val records = arrayOf<NdefRecord?>(
            NdefRecord(
                NdefRecord.TNF_EMPTY,
                bytes,
                bytes,
                bytes
            )
        )

        /* A vCard record: */
        val vCard =
            "BEGIN:VCARD\n" +
                    "VERSION:3.0\n" +
                    "N:Doe;Jane\n" +
                    "TEL;TYPE=voice,work,pref:+49 1234567890\n" +
                    "END:VCARD"


        // US-ASCII gives one byte per character, so the 84-character card becomes 84 bytes.
        val vCardBytes = vCard.toByteArray(Charset.forName("US-ASCII"))
        val payload = ByteArray(vCardBytes.size)
        System.arraycopy(vCardBytes, 0, payload, 0, vCardBytes.size)

        val mimeTypes = "text/vcard".toByteArray(Charsets.UTF_8)
        val pa = byteArrayOf()
        records[0] = NdefRecord(
            NdefRecord.TNF_MIME_MEDIA, mimeTypes,
            pa, payload
        );

        /* Creating an NDEF message with the record */
        val ndefMessage = NdefMessage(records)
        // Any exception, including a null session or id reaching !!, is printed and shown as a
        // failed write.
        try {
            /* Write to NFC tag */
            if (nfcTagSession?.writeMessage(tagId!!, ndefMessage)!!)
                showToast("Write successful!")
            else
                showToast("Write failed!")
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("Write failed!")
        }
    }


    companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
