package view.binding;

import android.view.View;
import android.widget.FrameLayout;

import viewbinding.ViewBinding;

/**
 * Binding whose only exposed view is its FrameLayout root.
 */
public final class FrameBinding implements ViewBinding {
    public final FrameLayout root;

    public FrameBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
