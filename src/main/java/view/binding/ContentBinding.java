/*
 * Wraps the content FrameLayout as a view binding; it has no bind or inflate, so callers construct
 * it directly.
 */
package view.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/** The main screen's content area, which holds the NavHostFragment. */
public final class ContentBinding implements ViewBinding {
    public final FrameLayout root;

    public ContentBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
