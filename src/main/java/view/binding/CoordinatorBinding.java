/*
 * Pairs a CoordinatorLayout root with the ContentBinding of its content; it inflates nothing
 * itself, so callers must pass both already bound.
 */
package view.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final ContentBinding content;

    public CoordinatorBinding(CoordinatorLayout root, ContentBinding content) {
        this.root = root;
        this.content = content;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
