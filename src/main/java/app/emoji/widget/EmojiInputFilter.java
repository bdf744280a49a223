/*
 * Filters edits to a TextView through EmojiCompat. Once it has loaded, the inserted range comes
 * back with emoji spans. While it is still loading, text passes through unchanged, and a callback
 * is registered that processes the whole view text again when loading ends. The callback is made
 * once per filter and holds the view only weakly, so a pending load does not keep a gone view
 * alive.
 */
package app.emoji.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * Input filter that adds emoji spans to text put into a TextView; while EmojiCompat loads, the
 * text is processed again once it has loaded.
 */
final class EmojiInputFilter implements InputFilter {
    private final TextView textView;
    private EmojiCompat.InitCallback initCallback;

    EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned dest,
                               int destStart, int destEnd) {
        // Layout previews and null sources bypass EmojiCompat entirely.
        if (textView.isInEditMode() || source == null) {
            return source;
        }
        switch (EmojiCompat.get().getLoadState()) {
            case EmojiCompat.LOAD_STATE_SUCCEEDED:
                // setText of the text already shown is not processed again
                if (destStart == 0 && destEnd == 0 && dest.length() == 0 && source == textView.getText()) {
                    return source;
                }
                // Only the inserted slice is processed: a source of length 10 with start 2 and end
                // 5 gives the 3 chars at 2 to 4, while a whole source is passed as it is.
                CharSequence text = sourceStart == 0 && sourceEnd == source.length()
                        ? source : source.subSequence(sourceStart, sourceEnd);
                return EmojiCompat.get().process(text, 0, text.length());
            case EmojiCompat.LOAD_STATE_LOADING:
            case EmojiCompat.LOAD_STATE_DEFAULT:
                if (initCallback == null) {
                    initCallback = new ReprocessCallback(textView);
                }
                EmojiCompat.get().registerInitCallback(initCallback);
                return source;
            // A failed load, or any other state, leaves the text unprocessed.
            default:
                return source;
        }
    }

    static final class ReprocessCallback extends EmojiCompat.InitCallback {
        private final WeakReference<TextView> viewRef;

        ReprocessCallback(TextView textView) {
            viewRef = new WeakReference<>(textView);
        }

        @Override
        public void onInitialized() {
            TextView textView = viewRef.get();
            if (textView != null) {
                CharSequence text = textView.getText();
                CharSequence processed = EmojiCompat.get().process(text);
                // The identity check skips setText when process returns the same text object.
                if (processed != text) {
                    textView.setText(processed);
                }
            }
        }
    }
}
