/*
 * Runs after a TextView's existing transformation and adds emoji spans to its output once
 * EmojiCompat has loaded. Before that, and in layout previews, text is shown without spans.
 */
package app.emoji.widget;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/** Transformation that adds emoji spans to the shown text after the original transformation. */
final class EmojiTransformationMethod implements TransformationMethod {
    final TransformationMethod originalTransformationMethod;

    EmojiTransformationMethod(TransformationMethod originalTransformationMethod) {
        this.originalTransformationMethod = originalTransformationMethod;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        if (view.isInEditMode()) {
            return source;
        }
        // A null original means the view had no transformation of its own, so the source is used
        // untouched.
        if (originalTransformationMethod != null) {
            source = originalTransformationMethod.getTransformation(source, view);
        }
        // Spans are added only after a successful load; text transformed earlier stays plain until
        // the view asks for its transformation again.
        if (source != null && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(source);
        }
        return source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
                               Rect previouslyFocusedRect) {
        if (originalTransformationMethod != null) {
            // Focus changes concern only the original transformation, so they are passed to it
            // alone.
            originalTransformationMethod.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
