package view.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Same shape as ButtonPairBinding: only the root and two MaterialButton actions are kept.
 * registerBTN must be the fifth argument and signInBTN the sixth.
 */
public final class ButtonPanelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton registerBTN;
    public final MaterialButton signInBTN;

    public ButtonPanelBinding(
            ConstraintLayout root,
            ShapeableImageView headerImage, MaterialTextView headerTitle,
            MaterialTextView headerDescription, MaterialButton registerBTN,
            MaterialButton signInBTN, MaterialTextView footerText) {
        this.root = root;
        this.registerBTN = registerBTN;
        this.signInBTN = signInBTN;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
