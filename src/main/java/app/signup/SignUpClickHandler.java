/*
 * Dispatches clicks on the sign-up screen by caseId: 0 validates the form and submits it, 1
 * navigates to sign-in, and 2 or any other value requests the storage-read permission through the
 * fragment's image-picker launcher. Submission checks full name, user name, email, password and
 * confirmation in that order, stopping at the first failure, then calls the view model's register
 * and observes its result with a SignUpCallbackHandler.
 */
package app.signup;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.solvevio.leedo.R;
import com.solvevio.leedo.presentation.auth.signup.SignUpFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.support.AppUtils;

public final class SignUpClickHandler implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        switch (this.caseId) {
            case 0: {
                SignUpFragment fragment = this.fragment;
                TextInputLayout fullNameLayout = fragment.getBinding().fullNameLayout;
                boolean valid = AppUtils.validateName(fullNameLayout, fragment.requireContext());
                if (valid) {
                    TextInputLayout userNameLayout = fragment.getBinding().userNameLayout;
                    Context context = fragment.requireContext();
                    String enteredUserName = AppUtils.getLayoutText(userNameLayout);
                    // User names are 4 to 20 characters: a letter or digit at each end and 2 to 18
                    // units between, each a letter, digit or one of . _ - not followed by another
                    // of those. For example a.b_c matches, a..b fails at the second dot, and ab is
                    // too short.
                    Pattern pattern = Pattern.compile("^[a-zA-Z0-9]([._-](?![._-])|[a-zA-Z0-9]){2,18}[a-zA-Z0-9]$");
                    Matcher matcher = pattern.matcher(enteredUserName);
                    valid = matcher.matches();
                    if (!valid) {
                        userNameLayout.setError(context.getString(R.string.user_name_valdation));
                        valid = false;
                    } else {
                        valid = true;
                    }
                    if (valid) {
                        TextInputLayout emailLayout = fragment.getBinding().emailLayout;
                        valid = AppUtils.validateEmail(emailLayout, fragment.requireContext());
                        if (valid) {
                            TextInputLayout passwordLayout = fragment.getBinding().passwordLayout;
                            valid = AppUtils.validatePassword(passwordLayout, fragment.requireContext());
                            if (valid) {
                                TextInputLayout conPasswordLayout = fragment.getBinding().conPasswordLayout;
                                // The confirmation is compared with the password field's current
                                // text, read again here rather than carried over from the password
                                // check.
                                valid = AppUtils.validateConfirmPassword(conPasswordLayout,
                                        String.valueOf(fragment.getBinding().passwordInput.getText()), fragment.requireContext());
                                if (valid) {
                                    SignUpViewModel viewModel = fragment.getViewModel();
                                    String fullName = String.valueOf(fragment.getBinding().fullNameInput.getText());
                                    String userName = String.valueOf(fragment.getBinding().userNameInput.getText());
                                    String email = String.valueOf(fragment.getBinding().emailInput.getText());
                                    String password = String.valueOf(fragment.getBinding().passwordInput.getText());
                                    String lastInput = fragment.getLastInput();
                                    // Observed with the view lifecycle owner, so delivery stops
                                    // once the fragment's view is destroyed; caseId 2 sends each
                                    // emitted value to onChanged, which opens MainActivity.
                                    viewModel.register(fullName, userName, email, password, lastInput)
                                            .observe(fragment.getViewLifecycleOwner(), new SignUpCallbackHandler(fragment, 2));
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                SignUpFragment fragment = this.fragment;
                // Moves to sign-in through the fragment's navigation controller, passing an empty
                // Bundle as arguments.
                NavHostFragment.findNavController(fragment).navigate(R.id.action_signUpFragment_to_signInFragment, new Bundle());
                return;
            }
            case 2: {
                SignUpFragment fragment = this.fragment;
                // Case 2 and default run the same launch, so every caseId other than 0 or 1
                // behaves alike.
                fragment.getImagePickerLauncher().launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                return;
            }
            default: {
                SignUpFragment fragment = this.fragment;
                fragment.getImagePickerLauncher().launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                return;
            }
        }
    }

    public SignUpClickHandler(SignUpFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    public final SignUpFragment fragment;
    public final int caseId;
}
