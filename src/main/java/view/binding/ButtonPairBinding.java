/*
 * View binding for fragment_mail_sent: inflate resolves six views with Views.require and passes
 * them, in order, to the constructor. The constructor keeps only the root and the two buttons that
 * come from openMailBTN and skipBTN.
 */
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import com.solvevio.leedo.R;

public final class ButtonPairBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Filled from openMailBTN by inflate.
     */
    public final MaterialButton primaryButton;
    /**
     * Filled from skipBTN by inflate.
     */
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
        // The layout is inflated detached and then added by hand when asked, so root stays the
        // layout's own top view.
        View root = inflater.inflate(R.layout.fragment_mail_sent, parent, false);
        if (attachToParent) parent.addView(root);
        // Arguments are positional: the fifth and sixth become the two kept buttons, and each view
        // must be of the type declared for its parameter slot.
        return new ButtonPairBinding((ConstraintLayout) root, Views.require(root, R.id.image), Views.require(root, R.id.mailSent),
                Views.require(root, R.id.msg), Views.require(root, R.id.openMailBTN), Views.require(root, R.id.skipBTN), Views.require(root, R.id.tip));
    }
}
