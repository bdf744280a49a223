/*
 * Wraps a FrameLayout root view; inflate builds it from activity_auth without a parent and casts
 * the top view, so that layout must start with a FrameLayout.
 */
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    public final FrameLayout root;

    public FrameBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates activity_auth, whose root holds the auth NavHostFragment. */
    public static FrameBinding inflate(LayoutInflater inflater) {
        return new FrameBinding((FrameLayout) inflater.inflate(com.solvevio.leedo.R.layout.activity_auth, null, false));
    }
}
