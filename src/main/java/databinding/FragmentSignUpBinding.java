/*
 * Holds the sign-up screen's views, every one passed in through the public constructor and kept in
 * a public final field; getRoot returns the NestedScrollView that wraps the form.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of fragment_sign_up, looked up by SignUpBindingInflater. */
public final class FragmentSignUpBinding implements ViewBinding {
    /**
     * Typed as NestedScrollView, so whoever builds this binding must pass a layout whose top
     * element is one.
     */
    public final NestedScrollView root;
    public final TextInputEditText conPasswordInput;
    public final TextInputLayout conPasswordLayout;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextInputEditText fullNameInput;
    public final TextInputLayout fullNameLayout;
    public final ShapeableImageView image;
    public final AppCompatImageButton imageBTN;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final MaterialButton signInBTN;
    public final MaterialButton signUpBTN;
    public final TextInputEditText userNameInput;
    public final TextInputLayout userNameLayout;

    /**
     * Fifteen positional arguments: five text inputs share one type, five input layouts another,
     * and signInBTN and signUpBTN a third, so a misplaced argument still compiles and shows up
     * only as the wrong field being read or validated.
     */
    public FragmentSignUpBinding(NestedScrollView root, TextInputEditText conPasswordInput, TextInputLayout conPasswordLayout,
            TextInputEditText emailInput, TextInputLayout emailLayout, TextInputEditText fullNameInput,
            TextInputLayout fullNameLayout, ShapeableImageView image, AppCompatImageButton imageBTN,
            TextInputEditText passwordInput, TextInputLayout passwordLayout, MaterialButton signInBTN,
            MaterialButton signUpBTN, TextInputEditText userNameInput, TextInputLayout userNameLayout) {
        this.root = root;
        this.conPasswordInput = conPasswordInput;
        this.conPasswordLayout = conPasswordLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.fullNameInput = fullNameInput;
        this.fullNameLayout = fullNameLayout;
        this.image = image;
        this.imageBTN = imageBTN;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.signInBTN = signInBTN;
        this.signUpBTN = signUpBTN;
        this.userNameInput = userNameInput;
        this.userNameLayout = userNameLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
