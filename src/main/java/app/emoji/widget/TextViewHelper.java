/*
 * Controls emoji rendering for a TextView through two of its settings: the transformation method,
 * which is wrapped in an EmojiTransformationMethod, and the input filters, to which an
 * EmojiInputFilter is added. EnabledTextViewHelper makes the wrapping and filter changes according
 * to its enabled flag, and its setEnabled pushes both to the view. When constructed with enabled
 * false, a DisabledTextViewHelper wraps an EnabledTextViewHelper and forwards calls to it only
 * while EmojiCompat is configured; otherwise it returns its inputs unchanged.
 */
package app.emoji.widget;

import android.util.SparseArray;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.util.Objects;

public final class TextViewHelper {

    public final TextViewHelperBase helper;

    public TextViewHelper(TextView textView, boolean enabled) {
        Objects.requireNonNull(textView, "textView cannot be null");
        // Passing false does not turn emoji off. The Disabled helper still applies emoji wrapping
        // whenever EmojiCompat is configured, because its inner helper starts enabled.
        if (!enabled) {
            helper = new DisabledTextViewHelper(textView);
        } else {
            helper = new EnabledTextViewHelper(textView);
        }
    }


    public static class TextViewHelperBase {
        public android.text.method.TransformationMethod wrapTransformationMethod(
                android.text.method.TransformationMethod transformationMethod) {
            throw null;
        }

        public android.text.InputFilter[] applyFilters(android.text.InputFilter[] filters) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        public void setEnabled(boolean enabled) {
            throw null;
        }

        public void updateTransformationMethod(boolean replaceAll) {
            throw null;
        }
    }

    public static class EnabledTextViewHelper extends TextViewHelperBase {

        public final TextView textView;

        /**
         * wrapTransformationMethod and applyFilters read this flag to decide whether to add or
         * strip emoji wrapping.
         */
        public boolean enabled = true;

        public final EmojiInputFilter filter;

        public EnabledTextViewHelper(TextView textView) {
            this.textView = textView;
            this.enabled = true;
            this.filter = new EmojiInputFilter(textView);
        }

        @Override
        public android.text.method.TransformationMethod wrapTransformationMethod(
                android.text.method.TransformationMethod transformationMethod) {
            // When enabled, an existing EmojiTransformationMethod is kept to avoid double
            // wrapping, and a password transformation is returned unwrapped. When disabled, one
            // EmojiTransformationMethod layer is peeled off and anything else passes through.
            if (enabled) {
                if (transformationMethod instanceof EmojiTransformationMethod
                        || transformationMethod instanceof android.text.method.PasswordTransformationMethod) {
                    return transformationMethod;
                } else {
                    return new EmojiTransformationMethod(transformationMethod);
                }
            } else {
                return transformationMethod instanceof EmojiTransformationMethod
                        ? ((EmojiTransformationMethod) transformationMethod)
                        .originalTransformationMethod
                        : transformationMethod;
            }
        }

        @Override
        public android.text.InputFilter[] applyFilters(android.text.InputFilter[] filters) {
            if (!enabled) {
                // The indices of every EmojiInputFilter are collected, not just this helper's own,
                // and the array is rebuilt without them: [A, E, B] with E at index 1 becomes [A,
                // B]. With no match, the original array is returned as is.
                SparseArray<android.text.InputFilter> toRemove = null;
                for (int i = 0; i < filters.length; i++) {
                    android.text.InputFilter filter = filters[i];
                    if (filter instanceof EmojiInputFilter) {
                        if (toRemove == null) {
                            toRemove = new SparseArray<>(1);
                        }
                        toRemove.put(i, filters[i]);
                    }
                }
                if (toRemove != null) {
                    final int oldLength = filters.length;
                    final android.text.InputFilter[] newFilters = new android.text.InputFilter[oldLength - toRemove.size()];
                    int newIndex = 0;
                    for (int i = 0; i < oldLength; i++) {
                        if (toRemove.indexOfKey(i) < 0) {
                            newFilters[newIndex] = filters[i];
                            newIndex++;
                        }
                    }
                    return newFilters;
                }
            } else {
                final int length = filters.length;
                for (int i = 0; i < length; i++) {
                    android.text.InputFilter filter = filters[i];
                    // Membership is checked by identity with this helper's own filter. If it is
                    // absent, it is appended at the end, so an array of length 2 becomes length 3
                    // with the filter at index 2.
                    if (filter == this.filter) {
                        return filters;
                    }
                }
                final android.text.InputFilter[] newFilters = new android.text.InputFilter[length + 1];
                System.arraycopy(filters, 0, newFilters, 0, length);
                newFilters[length] = this.filter;
                return newFilters;
            }
            return filters;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void updateTransformationMethod(boolean replaceAll) {
            // With replaceAll false, nothing changes.
            if (replaceAll) {
                final android.text.method.TransformationMethod transformationMethod = wrapTransformationMethod(
                        textView.getTransformationMethod());
                textView.setTransformationMethod(transformationMethod);
            }
        }

        @Override
        public void setEnabled(boolean enabled) {
            // The flag must be set first, because the two calls below read it to choose between
            // adding and removing emoji wrapping.
            this.enabled = enabled;
            final android.text.method.TransformationMethod transformationMethod = wrapTransformationMethod(textView.getTransformationMethod());

            textView.setTransformationMethod(transformationMethod);

            final android.text.InputFilter[] filters = textView.getFilters();
            final android.text.InputFilter[] newFilters = applyFilters(filters);

            textView.setFilters(newFilters);
        }
    }

    public static class DisabledTextViewHelper extends TextViewHelperBase {

        /**
         * Holds the real state, while this class only gates each call on whether EmojiCompat is
         * configured.
         */
        public final EnabledTextViewHelper enabledHelper;

        public DisabledTextViewHelper(TextView textView) {
            enabledHelper = new EnabledTextViewHelper(textView);
        }

        @Override
        public android.text.method.TransformationMethod wrapTransformationMethod(
                android.text.method.TransformationMethod transformationMethod) {
            if (isEmojiCompatDisabled()) {
                return transformationMethod;
            }
            return enabledHelper.wrapTransformationMethod(transformationMethod);
        }

        @Override
        public android.text.InputFilter[] applyFilters(android.text.InputFilter[] filters) {
            if (isEmojiCompatDisabled()) {
                return filters;
            }
            return enabledHelper.applyFilters(filters);
        }

        @Override
        public boolean isEnabled() {
            return enabledHelper.isEnabled();
        }

        @Override
        public void updateTransformationMethod(boolean replaceAll) {
            if (isEmojiCompatDisabled()) {
                return;
            }
            enabledHelper.updateTransformationMethod(replaceAll);
        }

        @Override
        public void setEnabled(boolean enabled) {
            if (isEmojiCompatDisabled()) {
                // Without a configured EmojiCompat, only the flag is recorded and the view's
                // transformation and filters stay as they are. A call made after configuration
                // applies both.
                enabledHelper.enabled = enabled;
            } else {
                enabledHelper.setEnabled(enabled);
            }
        }

        public final boolean isEmojiCompatDisabled() {
            return !EmojiCompat.isConfigured();
        }
    }
}
