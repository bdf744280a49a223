/*
 * Checks the emoji helpers against an EmojiCompat whose metadata knows one emoji, U+1F600, so any
 * text containing it should gain exactly one EmojiSpan when processing is on. Each test first
 * resets EmojiCompat through configure, and the loader callback there decides when metadata
 * arrives: at once in the first two tests, later in the third. repo builds that metadata in
 * memory, and emojis counts the spans on the resulting text. The tests cover the shared editable
 * factory, wrapping of key listeners and input connections, the enabled flag adding and removing
 * the filter and transformation, and text set during loading being processed after load.
 */
package app.emoji.widget

import android.app.Application
import android.graphics.Typeface
import android.os.Looper
import android.text.Spanned
import android.text.method.QwertyKeyListener
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiSpan
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.SpannableBuilder
import androidx.emoji2.text.flatbuffer.FlatBufferBuilder
import androidx.emoji2.text.flatbuffer.MetadataItem
import androidx.emoji2.text.flatbuffer.MetadataList
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmojiHelpersTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Character.toChars gives the surrogate pair for U+1F600, so smile is two chars long but one
     * emoji.
     */
    private val smile = String(Character.toChars(0x1F600))

    /** Metadata for one emoji, U+1F600, in the 'Emji' map of a font's 'meta' table. */
    private fun repo(): MetadataRepo {
        // FlatBufferBuilder grows as needed, so 64 is only the starting capacity.
        val fb = FlatBufferBuilder(64)
        // Children must be written before their parent. The codepoint vector is evaluated as an
        // argument before the item is created, and the item offset exists before the list that
        // holds it.
        val item = MetadataItem.createMetadataItem(fb, 1, true, 0, 0, 10, 10, MetadataItem.createCodepointsVector(fb, intArrayOf(0x1F600)))
        MetadataList.finishMetadataListBuffer(fb, MetadataList.createMetadataList(fb, 1, MetadataList.createListVector(fb, intArrayOf(item)), 0))
        // sizedByteArray returns only the finished bytes, so list.size is the exact length that
        // the font offsets below must use.
        val list = fb.sizedByteArray()
        // The fixed part is 56 bytes. A 12-byte header and a 16-byte table record put 'meta' at
        // 28. Its 16-byte header and 12-byte map record put the list 28 bytes further, at 56, and
        // the table length 28 + list.size ends exactly at the buffer's end. ByteBuffer writes
        // big-endian by default.
        val font = ByteBuffer.allocate(56 + list.size)
            .putInt(0x10000).putShort(1).putShort(0).putInt(0) // sfnt header, one table
            .putInt(0x6D657461).putInt(0).putInt(28).putInt(28 + list.size) // 'meta' at 28
            .putInt(1).putInt(0).putInt(0).putInt(1) // meta header, one map
            .putInt(0x456D6A69).putInt(28).putInt(list.size) // 'Emji' at meta + 28
            .put(list)
        // After the puts, the position sits past the last byte; rewinding makes reading start at
        // the header.
        font.rewind()
        return MetadataRepo.create(Typeface.DEFAULT, font)
    }

    /**
     * Replaces the process-wide EmojiCompat with a loader that hands its callback to load, so a
     * test can call onLoaded at once or keep the callback for later. setReplaceAll(true) spans
     * every known emoji, including those the system font could draw.
     */
    private fun configure(load: (EmojiCompat.MetadataRepoLoaderCallback) -> Unit) {
        EmojiCompat.reset(object : EmojiCompat.Config(EmojiCompat.MetadataRepoLoader { load(it) }) {}.setReplaceAll(true))
    }

    /**
     * Text that is not Spanned counts as 0, so an unprocessed string looks the same as one without
     * emoji.
     */
    private fun emojis(text: CharSequence) = (text as? Spanned)?.getSpans(0, text.length, EmojiSpan::class.java)?.size ?: 0

    @Test
    fun editTextGetsEmojiSpansAndWrappedInput() {
        configure { it.onLoaded(repo()) }
        val editText = EditText(context)
        val helper = EmojiEditTextHelper(editText, false).helper
        val factory = EmojiEditableFactory.instance
        // A second helper on another EditText must leave EmojiEditableFactory.instance unchanged,
        // so one factory is shared by all views.
        EmojiEditTextHelper(EditText(context), false)
        assertSame(factory, EmojiEditableFactory.instance)
        // Metadata is already loaded, so setText yields a SpannableBuilder with the emoji spanned
        // at once.
        editText.setText("hi $smile")
        assertTrue(editText.text is SpannableBuilder)
        assertEquals(1, emojis(editText.text))

        // Wrapping happens once: an already wrapped listener comes back as it is, and null stays
        // null.
        val keys = helper.wrapKeyListener(QwertyKeyListener.getInstanceForFullKeyboard())
        assertTrue(keys is EmojiKeyListener)
        assertSame(keys, helper.wrapKeyListener(keys))
        assertNull(helper.wrapKeyListener(null))
        val info = EditorInfo()
        // Wrapping the connection also writes EmojiCompat's metadata version key into the
        // EditorInfo extras, and a second wrap returns the same object.
        val connection = helper.wrapInputConnection(BaseInputConnection(editText, true), info)
        assertTrue(connection is EmojiInputConnection)
        assertSame(connection, helper.wrapInputConnection(connection, info))
        assertTrue(info.extras.containsKey(EmojiCompat.EDITOR_INFO_METAVERSION_KEY))

        // Once the helper is disabled, the appended smile gets no span, so the count stays at the
        // one from setText.
        helper.setEnabled(false)
        editText.append(smile)
        assertEquals(1, emojis(editText.text))
    }

    @Test
    fun textViewFilterAndTransformationFollowTheEnabledFlag() {
        configure { it.onLoaded(repo()) }
        val textView = TextView(context)
        val helper = TextViewHelper(textView, false).helper
        helper.setEnabled(true)
        assertTrue(textView.transformationMethod is EmojiTransformationMethod)
        assertTrue(textView.filters.single() is EmojiInputFilter)
        textView.text = "a$smile"
        assertEquals(1, emojis(textView.text))
        assertEquals(1, emojis(EmojiTransformationMethod(null).getTransformation("b$smile", textView)))

        helper.setEnabled(false)
        assertNull(textView.transformationMethod)
        assertEquals(0, textView.filters.size)
    }

    @Test
    fun textSetWhileLoadingIsProcessedOnceLoaded() {
        var loader: EmojiCompat.MetadataRepoLoaderCallback? = null
        configure { loader = it }
        val textView = TextView(context)
        TextViewHelper(textView, true).helper.setEnabled(true)
        textView.text = smile
        assertEquals(0, emojis(textView.text))
        loader!!.onLoaded(repo())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, emojis(textView.text))
    }
}
