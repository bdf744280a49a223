/*
 * Keeps a MotionLayout root and a second MotionLayout named motion; the logo argument is accepted
 * but not stored, and getRoot returns root.
 */
package view.binding;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class MotionBinding implements ViewBinding {
    public final MotionLayout root;
    public final MotionLayout motion;

    public MotionBinding(MotionLayout root, ShapeableImageView logo, MotionLayout motion) {
        this.root = root;
        this.motion = motion;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
