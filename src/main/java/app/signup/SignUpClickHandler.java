package app.signup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.solvevio.leedo.R;
import com.solvevio.leedo.presentation.auth.signup.SignUpFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.support.AppUtils;

import databinding.FragmentSignUpBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * caseId picks the behaviour. 0 validates the form and registers. 1 opens sign-in. Any other value
 * launches imagePickerLauncher with the storage permission name.
 */
public final class SignUpClickHandler implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        switch (this.caseId) {
            case 0: {
                SignUpFragment this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                TextInputLayout paramView = ((FragmentSignUpBinding) this$0.getBinding()).fullNameLayout;
                Intrinsics.checkNotNullExpressionValue(paramView, "binding.fullNameLayout");
                // Fields are checked in screen order and the chain stops at the first failure.
                // Only that field gets a new error, and later fields are not checked.
                boolean bool3 = AppUtils.validateName(paramView, this$0.requireContext());
                if (bool3) {
                    TextInputLayout textInputLayout = ((FragmentSignUpBinding) this$0.getBinding()).userNameLayout;
                    Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.userNameLayout");
                    Context context = this$0.requireContext();
                    String str = AppUtils.getLayoutText(textInputLayout);
                    // Usernames are 4 to 20 characters long. Each end must be alphanumeric, with 2
                    // to 18 middle characters between them. A ., _ or - may not be followed by
                    // another separator. "ab.c" and "a_b-c" pass. "a_b" (too short), "a..bc" and
                    // "_abc" fail.
                    Pattern pattern = Pattern.compile("^[a-zA-Z0-9]([._-](?![._-])|[a-zA-Z0-9]){2,18}[a-zA-Z0-9]$");
                    Matcher matcher = pattern.matcher(str);
                    Intrinsics.checkNotNullExpressionValue(matcher, "pattern.matcher(userName)");
                    bool3 = matcher.matches();
                    if (!bool3) {
                        textInputLayout.setError(context.getString(R.string.user_name_valdation));
                        bool3 = false;
                    } else {
                        bool3 = true;
                    }
                    if (bool3) {
                        TextInputLayout textInputLayout1 = ((FragmentSignUpBinding) this$0.getBinding()).emailLayout;
                        Intrinsics.checkNotNullExpressionValue(textInputLayout1, "binding.emailLayout");
                        bool3 = AppUtils.validateEmail(textInputLayout1, this$0.requireContext());
                        if (bool3) {
                            TextInputLayout textInputLayout2 = ((FragmentSignUpBinding) this$0.getBinding()).passwordLayout;
                            Intrinsics.checkNotNullExpressionValue(textInputLayout2, "binding.passwordLayout");
                            bool3 = AppUtils.validatePassword(textInputLayout2, this$0.requireContext());
                            if (bool3) {
                                TextInputLayout textInputLayout3 = ((FragmentSignUpBinding) this$0.getBinding()).conPasswordLayout;
                                Intrinsics.checkNotNullExpressionValue(textInputLayout3, "binding.conPasswordLayout");
                                // The confirm field is compared against the password input's
                                // current text.
                                String str1 = String.valueOf(((FragmentSignUpBinding) this$0.getBinding()).passwordInput.getText());
                                Context context1 = this$0.requireContext();
                                bool3 = AppUtils.validateConfirmPassword(textInputLayout3, str1, context1);
                                if (bool3) {
                                    SignUpViewModel signUpViewModel = this$0.getViewModel();
                                    String str1x = String.valueOf(((FragmentSignUpBinding) this$0.getBinding()).fullNameInput.getText());
                                    String str2 = String.valueOf(((FragmentSignUpBinding) this$0.getBinding()).userNameInput.getText());
                                    String str3 = String.valueOf(((FragmentSignUpBinding) this$0.getBinding()).emailInput.getText());
                                    String str4 = String.valueOf(((FragmentSignUpBinding) this$0.getBinding()).passwordInput.getText());
                                    // Register runs only after all five checks pass.
                                    // String.valueOf turns a null text into "null", while
                                    // lastInput is passed on as it is.
                                    String str5 = this$0.getLastInput();
                                    Objects.requireNonNull(signUpViewModel);
                                    signUpViewModel.register(str1x, str2, str3, str4, str5)
                                            .observe(this$0.getViewLifecycleOwner(), new SignUpCallbackHandler(this$0, 2));
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                SignUpFragment this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The empty Bundle means the sign-in screen receives no arguments.
                NavHostFragment.findNavController(this$0).navigate(R.id.action_signUpFragment_to_signInFragment, new Bundle());
                return;
            }
            case 2: {
                SignUpFragment this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Cases 2 and default behave the same. Nothing is picked here; the gallery only
                // opens from the callback that receives the permission answer.
                String str = "android.permission.READ_EXTERNAL_STORAGE";
                this$0.getImagePickerLauncher().launch(str);
                return;
            }
            default: {
                SignUpFragment this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                String str = "android.permission.READ_EXTERNAL_STORAGE";
                this$0.getImagePickerLauncher().launch(str);
                return;
            }
        }
    }

    /**
     * caseId is fixed at construction, so one class serves several buttons.
     */
    public SignUpClickHandler(SignUpFragment paramSignUpFragment, int paramInt) {
        caseId = paramInt;
        fragment = paramSignUpFragment;
    }

    public final SignUpFragment fragment;
    public final int caseId;
}
