/*
 * Runs emoji processing as text is typed into an EditText. Once EmojiCompat has loaded,
 * onTextChanged processes only the range that changed. While EmojiCompat is still loading, it
 * registers a ReprocessCallback that calls refreshSpans when loading completes, which processes
 * the whole text and keeps the selection. The enabled and initCallback fields are shared with the
 * owning helper, which flips enabled and unregisters the callback.
 */
package app.emoji.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;

    /**
     * When true, processing runs even if EmojiCompat.isConfigured() returns false.
     */
    public final boolean overrideEmojiSupport;
    public boolean enabled;

    public EmojiCompat.InitCallback initCallback;

    public EmojiTextWatcher(EditText editText, boolean overrideEmojiSupport) {
        this.editText = editText;
        this.overrideEmojiSupport = overrideEmojiSupport;
        this.enabled = true;
    }

    /**
     * This acts only when loading has succeeded and the field is non-null and attached to a
     * window; otherwise the text is left untouched.
     */
    public static void refreshSpans(EditText editText, int loadState) {
        if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED &&
                editText != null && editText.isAttachedToWindow()) {

            final Editable editable = editText.getEditableText();
            final int selectionStart = Selection.getSelectionStart(editable);
            final int selectionEnd = Selection.getSelectionEnd(editable);

            EmojiCompat.get().process(editable);

            // The saved selection is put back after processing. If both ends were set, the range
            // is restored; if only one end was set, the cursor collapses there, so start 3 and end
            // -1 gives a cursor at 3.
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(editable, selectionStart, selectionEnd);
            } else if (selectionStart >= 0) {
                Selection.setSelection(editable, selectionStart);
            } else if (selectionEnd >= 0) {
                Selection.setSelection(editable, selectionEnd);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final boolean notInEditMode = !editText.isInEditMode();
        // The check before <= count skips edits that shorten the text, such as deletions, and text
        // that is not Spannable cannot carry emoji spans.
        if (notInEditMode && (enabled && (overrideEmojiSupport || EmojiCompat.isConfigured())) && before <= count && s instanceof Spannable) {
            final int loadState = EmojiCompat.get().getLoadState();

            switch (loadState) {
                case EmojiCompat.LOAD_STATE_LOADING:
                case EmojiCompat.LOAD_STATE_DEFAULT: {
                    final EmojiCompat emojiCompat = EmojiCompat.get();
                    // The callback is created once and reused on later changes. A failed load
                    // matches no case and is ignored.
                    if (initCallback == null) {
                        initCallback = new ReprocessCallback(editText);
                    }
                    emojiCompat.registerInitCallback(initCallback);
                    break;
                }
                case EmojiCompat.LOAD_STATE_SUCCEEDED:
                    final Spannable spannable = (Spannable) s;
                    final EmojiCompat emojiCompat = EmojiCompat.get();
                    // Only the changed slice is processed, so start 5 and count 2 gives the range
                    // 5 to 7. Integer.MAX_VALUE puts no cap on the number of emoji replaced.
                    final int end = start + count;

                    emojiCompat.process(spannable, start, end, Integer.MAX_VALUE, EmojiCompat.REPLACE_STRATEGY_DEFAULT);
                    break;
            }
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {

    }

    public static class ReprocessCallback extends EmojiCompat.InitCallback {
        public final Reference<EditText> editTextRef;


        public ReprocessCallback(EditText editText) {
            // The weak reference keeps the registered callback from holding the EditText in
            // memory. If the field has been collected, refreshSpans receives null and does
            // nothing.
            editTextRef = new WeakReference<>(editText);
        }

        @Override
        public void onInitialized() {
            refreshSpans(editTextRef.get(), EmojiCompat.LOAD_STATE_SUCCEEDED);
        }
    }
}
