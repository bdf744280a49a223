/*
 * Wraps an edit text's input connection so that deletions from the IME go through EmojiCompat
 * first. When EmojiCompat removes a whole emoji around the cursor, the call reports success.
 * Otherwise the wrapped connection deletes what was asked.
 */
package app.emoji.widget;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/** Input connection that deletes whole emojis around the cursor and tells the IME about EmojiCompat. */
final class EmojiInputConnection extends InputConnectionWrapper {
    private final TextView textView;

    EmojiInputConnection(TextView textView, InputConnection inputConnection, EditorInfo outAttrs) {
        // Passing false makes the target fixed, so setTarget cannot replace it later.
        super(inputConnection, false);
        this.textView = textView;
        if (EmojiCompat.isConfigured()) {
            // Adds EmojiCompat's details to the editor info the IME receives. This is skipped when
            // EmojiCompat was never configured, because get would throw then.
            EmojiCompat.get().updateEditorInfo(outAttrs);
        }
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        return EmojiCompat.handleDeleteSurroundingText(this, textView.getEditableText(), beforeLength, afterLength, false)
                || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        // The final true tells EmojiCompat that the lengths count code points, not chars.
        return EmojiCompat.handleDeleteSurroundingText(this, textView.getEditableText(), beforeLength, afterLength, true)
                || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
