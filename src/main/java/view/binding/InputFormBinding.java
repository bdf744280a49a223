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
import androidx.viewbinding.ViewBindings;

/**
 * Holds a form with one text input inside its layout, a main button and a cancel button. Both
 * buttons are MaterialButton, so swapping their argument positions still compiles but binds the
 * wrong view.
 */
public final class InputFormBinding implements ViewBinding {
    public final ConstraintLayout root;          // contenedor principal
    public final MaterialButton button;
    public final TextInputEditText input;                // campo de entrada interno
    public final TextInputLayout inputLayout;          // contenedor del campo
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
        return new InputFormBinding((ConstraintLayout) root, find(root, R.id.saveBTN), find(root, R.id.urlInput),
                find(root, R.id.urlLayout), find(root, R.id.socialImage), find(root, R.id.title),
                find(root, R.id.cancelBTN), find(root, R.id.subtitle));
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return view;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates fragment_forgot_password (confirmBTN, emailInput, emailLayout, image, resetTitle, signInBTN, subtitle). */
    public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
        if (attachToParent) parent.addView(root);
        int[] ids = {R.id.confirmBTN, R.id.emailInput, R.id.emailLayout, R.id.image, R.id.resetTitle, R.id.signInBTN, R.id.subtitle};
        View[] v = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            v[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (v[i] == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
        }
        return new InputFormBinding((ConstraintLayout) root, (MaterialButton) v[0], (TextInputEditText) v[1], (TextInputLayout) v[2],
                (ShapeableImageView) v[3], (MaterialTextView) v[4], (MaterialButton) v[5], (MaterialTextView) v[6]);
    }
}
