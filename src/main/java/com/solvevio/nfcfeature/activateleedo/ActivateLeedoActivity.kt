/*
 * Writes the stored profile address as an NDEF URI record onto a tapped NFC tag. onCreate puts the
 * adapter into reader mode and, if a profile value is stored, appends it to the base address and
 * wires the activate button. The back button is wired in every case. Each tap reaches
 * onTagDiscovered, which vibrates and, only while isWriting is true, opens an NfcTagSession and
 * calls writeUrlRecord. That method reports its result through UiStatusRunnable on the UI thread
 * and clears isWriting only after a successful write.
 */
package com.solvevio.nfcfeature.activateleedo

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.nfc.FormatException
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton

import activate.ActivateClickListener
import activate.UiStatusRunnable

import com.solvevio.leedo.nfcfeature.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import preferences.SharedPreferencesManager

import nfc.NfcTagSession

import org.koin.android.ext.android.inject

class ActivateLeedoActivity : AppCompatActivity(), NfcAdapter.ReaderCallback {

    var nfcAdapter: NfcAdapter? = null
    var nfcTagSession: NfcTagSession? = null
    var tagId: String? = null
    /* Indicates that we're in the process of writing to a tag rather than reading/scanning them */
    var isWriting: Boolean = false

    /**
     * onCreate appends the stored profile value once, so a stored value "abc" yields
     * ".../public-profile/abc", and writeUrlRecord writes that full string.
     */
    val profileUrl: StringBuilder = StringBuilder("https://www.profiles.example/public-profile/")

    val profileData: SharedPreferencesManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activate_leedo)

        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        // Reader mode hands tags of types A, B, F, V and barcode straight to onTagDiscovered, off
        // the UI thread, which is why writeUrlRecord posts status updates with runOnUiThread.
        // Platform sounds are off, so the vibration in onTagDiscovered is the only feedback for a
        // tap.
        nfcAdapter?.enableReaderMode(
            this,
            this,
            NfcAdapter.FLAG_READER_NFC_A or
                    NfcAdapter.FLAG_READER_NFC_B or
                    NfcAdapter.FLAG_READER_NFC_F or
                    NfcAdapter.FLAG_READER_NFC_V or
                    NfcAdapter.FLAG_READER_NFC_BARCODE or
                    NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS, null
        )

        // With no stored profile value, the activate button gets no listener and the address keeps
        // only its base part.
        if (!profileData.profileUrl.isNullOrBlank()) {
            profileUrl.append(profileData.profileUrl)

            findViewById<MaterialTextView>(R.id.profileUrl)
                .text = profileData.profileUrl
            /* Adding a listener to the activate button */
            findViewById<MaterialButton>(R.id.activateBTN).setOnClickListener(
                ActivateClickListener(
                    this,
                    0
                )
            )

        }

        findViewById<AppCompatImageButton>(R.id.backBTN).setOnClickListener(
            ActivateClickListener(
                this,
                1
            )
        )
    }

    /* When a tag is tapped */
    override fun onTagDiscovered(tag: Tag?) {
        /* Write NFC tag */
        timber.log.Timber.d("OnTagDiscovered: $tag")
        // Vibrate
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // Vibrate for 500 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(500)
        }
        // Taps while isWriting is false still vibrate but write nothing. Only FormatException is
        // caught here, because writeUrlRecord catches its own exceptions.
        try {
            /* Checking if we tapped an NFC tag and if we are writing to it */
            if (isWriting && tag != null) {
                /* Getting an NFC tag session object */
                nfcTagSession = NfcTagSession(tag)
                /* Remember the id of the tapped tag for writing */
                tagId = nfcTagSession?.tagId
                writeUrlRecord()
            }
        } catch (fe: FormatException) {
            timber.log.Timber.e(fe, "Unsupported tag tapped")
        }
    }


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
        try {
            val intent = Intent(this, ActivateLeedoActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // The filter and tech list limit foreground dispatch to NDEF-discovered intents and to
            // tags that expose Ndef or NdefFormatable.
            val intentFilter = arrayOf(
                IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
            )

            val techList = arrayOf(
                arrayOf(Ndef::class.java.name),
                arrayOf(NdefFormatable::class.java.name)
            )
            val pendingIntent = PendingIntent
                .getActivity(
                    this, DEFAULT_FLAGS, intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            // Enable ForegroundDispatch for NFC-intents
            if (nfcAdapter != null) nfcAdapter
                ?.enableForegroundDispatch(
                    this, pendingIntent, intentFilter, techList
                )
        } catch (e: IllegalStateException) {
            /* Exception caught */
            timber.log.Timber.e(e, "Error enabling NFC foreground dispatch")
        }
    }

    /* Writes the profile url to the tapped tag */
    fun writeUrlRecord() {
        // A null session or tagId makes the !! in this block throw. The catch then posts status 1
        // and leaves isWriting unchanged.
        try {
            val pUrl = profileUrl.toString()
            /* A URI record: */
            val uri = Uri.parse(pUrl)
            val record = NdefRecord.createUri(uri)

            /* Creating an NDEF message with the record */
            val ndefMessage = NdefMessage(arrayOf(record))
            /* Write NFC tag */
            val written = nfcTagSession!!.writeMessage(tagId!!, ndefMessage)
            // Status 0 follows a successful write. Status 1 follows a failed write or any
            // exception.
            if (written) runOnUiThread(
                UiStatusRunnable(
                    this,
                    0
                )
            )

            else runOnUiThread(UiStatusRunnable(this, 1))
            // Closes ndef if the session has one, otherwise ndefFormatable, so only one technology
            // is closed per write.
            nfcTagSession?.run {
                val ndef = this.ndef
                if (ndef != null) ndef.close()
                else ndefFormatable?.close()
            }
            // After a failed write or an exception isWriting stays true, so the next tap tries
            // again.
            if (written) this.isWriting = false
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            runOnUiThread(UiStatusRunnable(this, 1))
        }
    }


    companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
