/*
 * Shares one required-view lookup among the bindings: find a descendant by id, or throw a
 * NullPointerException naming the id's resource.
 */
package view.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The lookup the hand-written bindings share. */
public final class Views {
    private Views() {
    }

    /** The descendant of root with the id; a layout without it fails as a generated binding does. */
    public static <T extends View> T require(View root, int id) {
        // The result is an unchecked cast to T, so a wrong target type fails at the caller's
        // assignment.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
