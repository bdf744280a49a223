/*
 * Wraps one tapped NFC tag for writing. The constructor turns the tag id into uppercase hex and
 * takes the tag's Ndef or NdefFormatable technology, rejecting a tag that has neither.
 * writeMessage checks the caller's tag id against this one, connects whichever technology is
 * present, and either writes the message or formats the blank tag with it. An I/O or format
 * failure is logged and returned as false.
 */
package nfc

import android.nfc.FormatException
import android.nfc.NdefMessage
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import java.io.IOException

/**
 * One tapped tag: its Ndef technology, or NdefFormatable for a blank tag. A tag with neither is a
 * FormatException. The caller closes the technology after writing.
 */
class NfcTagSession(tag: Tag) {
    /**
     * Each id byte becomes two uppercase hex digits, so bytes 0x04 and 0xA1 give "04A1".
     */
    val tagId: String = tag.id.joinToString("") { "%02X".format(it) }
    val ndef: Ndef? = Ndef.get(tag)
    val ndefFormatable: NdefFormatable? = NdefFormatable.get(tag)

    init {
        if (ndef == null && ndefFormatable == null) throw FormatException("Tag $tagId holds no NDEF technology")
    }

    /** Writes [message] to this session's tag (formatting a blank one with it); false if [tagId] is another tag or the write failed. */
    fun writeMessage(tagId: String, message: NdefMessage): Boolean {
        if (tagId != this.tagId) return false
        return try {
            if (ndef != null) {
                ndef.connect()
                ndef.writeNdefMessage(message)
            } else {
                // The init check ensures ndefFormatable is non-null whenever ndef is null.
                ndefFormatable!!.connect()
                ndefFormatable.format(message)
            }
            true
        } catch (e: IOException) {
            timber.log.Timber.e(e, "Writing tag %s failed", tagId)
            false
        } catch (e: FormatException) {
            timber.log.Timber.e(e, "Writing tag %s failed", tagId)
            false
        }
    }
}
