package view.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps only the root and the two buttons. Both are MaterialButton and passed by position, fifth
 * then sixth, so reversing them compiles but swaps their roles.
 */
public final class ButtonPairBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    public ButtonPairBinding(
            ConstraintLayout root, ShapeableImageView brandImage, MaterialTextView titleText,
            MaterialTextView subtitleText, MaterialButton primaryButton,
            MaterialButton secondaryButton, MaterialTextView instructionText) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
