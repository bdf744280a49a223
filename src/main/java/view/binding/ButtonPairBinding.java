package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvevio.leedo.R;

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

    /** Inflates fragment_mail_sent (image, mailSent, msg, openMailBTN, skipBTN, tip). */
    public static ButtonPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mail_sent, parent, false);
        if (attachToParent) parent.addView(root);
        int[] ids = {R.id.image, R.id.mailSent, R.id.msg, R.id.openMailBTN, R.id.skipBTN, R.id.tip};
        View[] v = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            v[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (v[i] == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
        }
        return new ButtonPairBinding((ConstraintLayout) root, (ShapeableImageView) v[0], (MaterialTextView) v[1],
                (MaterialTextView) v[2], (MaterialButton) v[3], (MaterialButton) v[4], (MaterialTextView) v[5]);
    }
}
