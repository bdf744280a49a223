/*
 * Holds the change-password screen's views, all supplied through the public constructor; getRoot
 * returns the ConstraintLayout they sit in.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of fragment_change_password, looked up by ChangePasswordBindingInflater. */
public final class FragmentChangePasswordBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextInputEditText conPasswordInput, oldPasswordInput, passwordInput;
    public final TextInputLayout conPasswordLayout, oldPasswordLayout, passwordLayout;
    public final MaterialButton confirmBtn;

    /**
     * The parameter order differs from the field order above, and three inputs share one type, as
     * do three layouts, so swapping oldPasswordInput with passwordInput still compiles but makes
     * ChangePasswordClickHandler check and send the wrong fields.
     */
    public FragmentChangePasswordBinding(ConstraintLayout root, TextInputEditText conPasswordInput,
            TextInputLayout conPasswordLayout, MaterialButton confirmBtn, TextInputEditText oldPasswordInput,
            TextInputLayout oldPasswordLayout, TextInputEditText passwordInput, TextInputLayout passwordLayout) {
        this.root = root;
        this.conPasswordInput = conPasswordInput;
        this.conPasswordLayout = conPasswordLayout;
        this.confirmBtn = confirmBtn;
        this.oldPasswordInput = oldPasswordInput;
        this.oldPasswordLayout = oldPasswordLayout;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
