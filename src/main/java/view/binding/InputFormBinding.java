package view.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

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

    @Override
    public View getRoot() {
        return root;
    }
}
