/*
 * Creates the editables for emoji text fields. Each construction looks up the platform's hidden
 * DynamicLayout change-watcher class and stores it in a static field. When it is found, editables
 * are SpannableBuilder instances keyed on it; otherwise they come from the default factory.
 */
package app.emoji.widget;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

/**
 * Editable factory shared by the emoji edit texts: its editables let the layout's change watcher
 * see emoji span edits after the text edits (androidx.emoji2 SpannableBuilder).
 */
final class EmojiEditableFactory extends Editable.Factory {
    static final Object instanceLock = new Object();
    static volatile EmojiEditableFactory instance;
    private static Class<?> watcherClass;

    EmojiEditableFactory() {
        try {
            watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                    EmojiEditableFactory.class.getClassLoader());
        } catch (Throwable t) {
            // without the watcher class plain editables are made
        }
    }

    @Override
    public Editable newEditable(CharSequence source) {
        return watcherClass != null ? SpannableBuilder.create(watcherClass, source) : super.newEditable(source);
    }
}
