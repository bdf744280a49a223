/*
 * Attaches emoji handling to an EditText. The constructor always builds an EnabledEditTextHelper,
 * which registers an EmojiTextWatcher on the field and installs one shared EmojiEditableFactory as
 * the field's editable factory. Callers route the field's key listener and input connection
 * through wrapKeyListener and wrapInputConnection. setEnabled turns processing on or off by
 * changing the watcher's enabled flag and its pending EmojiCompat init callback.
 */
package app.emoji.widget;

import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.util.Objects;

public final class EmojiEditTextHelper {
    public final EditTextHelperBase helper;

    /**
     * The enabled argument reaches the EmojiTextWatcher as its overrideEmojiSupport value, not its
     * enabled flag, and the watcher always starts enabled.
     */
    public EmojiEditTextHelper(EditText editText, boolean enabled) {
        Objects.requireNonNull(editText, "editText cannot be null");
        helper = new EnabledEditTextHelper(editText, enabled);
    }

    public static class EditTextHelperBase {
        public EditTextHelperBase() {
        }

        public android.text.method.KeyListener wrapKeyListener(android.text.method.KeyListener keyListener) {
            throw null;
        }

        public android.view.inputmethod.InputConnection wrapInputConnection(android.view.inputmethod.InputConnection inputConnection, android.view.inputmethod.EditorInfo outAttrs) {
            throw null;
        }

        public void setEnabled(boolean enabled) {
            throw null;
        }
    }

    public static class EnabledEditTextHelper extends EditTextHelperBase {
        public final EmojiTextWatcher watcher;

        public final EditText editText;

        public EnabledEditTextHelper(EditText editText, boolean enabled) {
            this.editText = editText;
            // The helper keeps a reference to the watcher, so setEnabled can later change the
            // watcher's enabled flag and callback in place.
            watcher = new EmojiTextWatcher(editText, enabled);
            editText.addTextChangedListener(watcher);
            // lazily create the shared editable factory
            if (EmojiEditableFactory.instance == null) {
                // The null check is repeated under the lock, so two helpers built at the same time
                // here still create only one factory.
                synchronized (EmojiEditableFactory.instanceLock) {
                    if (EmojiEditableFactory.instance == null) {
                        EmojiEditableFactory.instance = new EmojiEditableFactory();
                    }
                }
            }
            editText.setEditableFactory(EmojiEditableFactory.instance);
        }

        @Override
        public android.text.method.KeyListener wrapKeyListener(
                android.text.method.KeyListener listener) {
            // An existing EmojiKeyListener is returned unchanged, so repeated wrapping never nests
            // layers, and a null listener stays null.
            if (listener instanceof EmojiKeyListener) {
                return listener;
            } else if (listener == null) {
                return null;
            }

            return new EmojiKeyListener(listener);
        }

        @Override
        public android.view.inputmethod.InputConnection wrapInputConnection(
                android.view.inputmethod.InputConnection inputConnection,
                android.view.inputmethod.EditorInfo outAttrs) {
            if (inputConnection instanceof EmojiInputConnection) {
                return inputConnection;
            }
            return new EmojiInputConnection(editText, inputConnection, outAttrs);
        }

        @Override
        public void setEnabled(boolean enabled) {
            // Nothing happens when the state is unchanged. The init callback is unregistered
            // first, so a load that finishes later cannot reprocess a field that was just turned
            // off. Enabling reprocesses the whole text at once, which refreshSpans does only if
            // loading has already succeeded.
            if (watcher.enabled != enabled) {
                if (watcher.initCallback != null) {
                    final EmojiCompat emojiCompat = EmojiCompat.get();
                    emojiCompat.unregisterInitCallback(watcher.initCallback);
                }
                watcher.enabled = enabled;
                if (enabled) {
                    EmojiTextWatcher.refreshSpans(
                            watcher.editText, EmojiCompat.get().getLoadState());
                }
            }
        }
    }
}
