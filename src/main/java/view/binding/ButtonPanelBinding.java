package view.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Same shape as ButtonPairBinding: only the root and two MaterialButton actions are kept.
 * primaryAction must be the fifth argument and secondaryAction the sixth.
 */
public final class ButtonPanelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton primaryAction;
    public final MaterialButton secondaryAction;

    public ButtonPanelBinding(
            ConstraintLayout root,
            ShapeableImageView headerImage, MaterialTextView headerTitle,
            MaterialTextView headerDescription, MaterialButton primaryAction,
            MaterialButton secondaryAction, MaterialTextView footerText) {
        this.root = root;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
