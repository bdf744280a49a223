package com.solvevio.leedo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
        View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
        if (attachToParent) parent.addView(root);
        int[] ids = {R.id.emailInput, R.id.emailLayout, R.id.forgetPasswordBTN, R.id.passwordInput, R.id.passwordLayout,
                R.id.signInBTN, R.id.signUpBTN};
        View[] v = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            v[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (v[i] == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
        }
        return new FragmentSignInBinding((ConstraintLayout) root, (TextInputEditText) v[0], (TextInputLayout) v[1],
                (MaterialButton) v[2], (TextInputEditText) v[3], (TextInputLayout) v[4], (MaterialButton) v[5], (MaterialButton) v[6]);
    }
}
