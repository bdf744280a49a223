/*
 * Holds the sign-in screen's views; inflate builds the layout, looks each one up by id and passes
 * them to the constructor, or a caller may pass views itself.
 */
package com.solvevio.leedo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import view.binding.Views;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solvevio.leedo.R;

/** The views of fragment_sign_in. */
public final class FragmentSignInBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final MaterialButton forgetPasswordBTN;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final MaterialButton signInBTN;
    public final MaterialButton signUpBTN;

    /**
     * Arguments are positional and several share a type, so swapping signInBTN with signUpBTN, or
     * emailInput with passwordInput, still compiles but wires the wrong views.
     */
    public FragmentSignInBinding(ConstraintLayout root, TextInputEditText emailInput, TextInputLayout emailLayout,
            MaterialButton forgetPasswordBTN, TextInputEditText passwordInput, TextInputLayout passwordLayout,
            MaterialButton signInBTN, MaterialButton signUpBTN) {
        this.root = root;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.forgetPasswordBTN = forgetPasswordBTN;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.signInBTN = signInBTN;
        this.signUpBTN = signUpBTN;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentSignInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation; when attachToParent is true the root is added to parent
        // afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
        if (attachToParent) parent.addView(root);
        // The root is cast to ConstraintLayout, so the layout's top element must be one, and the
        // lookups follow the constructor's parameter order.
        return new FragmentSignInBinding((ConstraintLayout) root, Views.require(root, R.id.emailInput), Views.require(root, R.id.emailLayout),
                Views.require(root, R.id.forgetPasswordBTN), Views.require(root, R.id.passwordInput), Views.require(root, R.id.passwordLayout),
                Views.require(root, R.id.signInBTN), Views.require(root, R.id.signUpBTN));
    }
}
