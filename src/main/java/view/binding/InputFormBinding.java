/*
 * One binding type serves two layouts: inflateSocialLink reads fragment_social_link_input and
 * inflate reads fragment_forgot_password. Both inflate the layout detached, add it to the parent
 * only when asked, and pass seven required views to the same constructor. The constructor keeps
 * the root, the main button, the input, the input's layout and a second button, and drops the
 * image, title and subtitle.
 */
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvevio.leedo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class InputFormBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * saveBTN in the social-link layout, confirmBTN in the forgot-password layout.
     */
    public final MaterialButton button;
    public final TextInputEditText input;                // the text field inside inputLayout
    public final TextInputLayout inputLayout;          // the layout around input
    /**
     * cancelBTN in the social-link layout, signInBTN in the forgot-password layout.
     */
    public final MaterialButton cancelButton;

    public InputFormBinding(
            ConstraintLayout root, MaterialButton button, TextInputEditText input,
            TextInputLayout inputLayout, ShapeableImageView image, MaterialTextView title,
            MaterialButton cancelButton, MaterialTextView subtitle) {
        this.root = root;
        this.button = button;
        this.input = input;
        this.inputLayout = inputLayout;
        this.cancelButton = cancelButton;
    }

    /** Binding of fragment_social_link_input (the sheet of one social link). */
    public static InputFormBinding inflateSocialLink(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_social_link_input, parent, false);
        if (attachToParent) parent.addView(root);
        // The seventh argument, cancelBTN, becomes cancelButton; the image, title and subtitle are
        // looked up so that a missing one still fails here, but they are not kept.
        return new InputFormBinding((ConstraintLayout) root, Views.require(root, R.id.saveBTN), Views.require(root, R.id.urlInput),
                Views.require(root, R.id.urlLayout), Views.require(root, R.id.socialImage), Views.require(root, R.id.title),
                Views.require(root, R.id.cancelBTN), Views.require(root, R.id.subtitle));
    }


    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates fragment_forgot_password (confirmBTN, emailInput, emailLayout, image, resetTitle, signInBTN, subtitle). */
    public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
        if (attachToParent) parent.addView(root);
        // Here signInBTN fills the cancelButton slot, so callers reach the sign-in action through
        // that field.
        return new InputFormBinding((ConstraintLayout) root, Views.require(root, R.id.confirmBTN), Views.require(root, R.id.emailInput), Views.require(root, R.id.emailLayout),
                Views.require(root, R.id.image), Views.require(root, R.id.resetTitle), Views.require(root, R.id.signInBTN), Views.require(root, R.id.subtitle));
    }
}
