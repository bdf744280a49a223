/*
 * Robolectric shadows that stand in for an NFC tag. Connect and close only flip a flag, while an
 * NDEF write and a format both end in keep. keep demands a connection and stores the message per
 * tag in the shared written map. The companion builds the mock tags the tests tap: an NDEF tag
 * whose card state decides whether writes succeed, and a blank formatable one.
 */
package com.solvevio.nfcfeature

import android.nfc.NdefMessage
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.nfc.tech.TagTechnology
import android.os.Bundle
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.io.IOException

/** The NFC tag as a device, on the test side: connecting works, and what is written is kept per tag. */
@Implements(className = "android.nfc.tech.BasicTagTechnology")
open class ShadowTagTechnology {
    /**
     * The Ndef or NdefFormatable object being shadowed; its tag is the key under which keep
     * stores.
     */
    @RealObject lateinit var tech: TagTechnology
    var connected = false

    @Implementation protected fun connect() { connected = true }
    @Implementation protected fun close() { connected = false }

    fun keep(message: NdefMessage) {
        // Throws IllegalStateException when the code under test writes without connecting first.
        check(connected) { "Call connect() first!" }
        written[tech.tag] = message
    }

    companion object {
        /**
         * Shared by every test in the process and not reset here; each test uses its own tag ids.
         */
        val written = HashMap<Tag, NdefMessage>()

        /** A tag with NDEF on it; a read-only one fails every write. */
        fun ndefTag(id: Int, writable: Boolean = true): Tag = Tag.createMockTag(
            byteArrayOf(id.toByte()), intArrayOf(TagTechnology.NDEF), arrayOf(Bundle().apply {
                // Ndef.isWritable reports this card state, so a read-only tag makes ShadowNdef
                // throw.
                putInt(Ndef.EXTRA_NDEF_CARDSTATE, if (writable) Ndef.NDEF_MODE_READ_WRITE else Ndef.NDEF_MODE_READ_ONLY)
                putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 1024)
                putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2)
            }), 0L)

        /** A blank tag that takes NDEF by formatting. */
        fun blankTag(id: Int): Tag =
            Tag.createMockTag(byteArrayOf(id.toByte()), intArrayOf(TagTechnology.NDEF_FORMATABLE), arrayOf(Bundle()), 0L)
    }
}

@Implements(Ndef::class)
class ShadowNdef : ShadowTagTechnology() {
    @Implementation protected fun writeNdefMessage(message: NdefMessage) {
        // Throws before keep, so a read-only tag gets no entry in written.
        if (!(tech as Ndef).isWritable) throw IOException("Tag is read-only")
        keep(message)
    }
}

@Implements(NdefFormatable::class)
class ShadowNdefFormatable : ShadowTagTechnology() {
    /**
     * Formatting records its message just as a write does.
     */
    @Implementation protected fun format(message: NdefMessage) = keep(message)
}
