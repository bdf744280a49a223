package app.signup;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.lifecycle.a0_2;

import com.solvevio.leedo.presentation.auth.signup.SignUpFragment;
import com.solvevio.leedo.presentation.main.MainActivity;

import java.io.File;

import app.files.UriPaths;
import app.util2.ImageResizer;
import app.logging.Logger2;

import view.binding.FragmentSignUpBinding;

import x5.v_2;

/**
 * caseId picks the branch. 0 handles the permission answer, and every other value handles the
 * picked-image result.
 */
public final class SignUpCallbackHandler implements a0_2, androidx.activity.result.b_2 {
    @Override
    public final void a(Object paramObject) {
        switch (this.caseId) {
            default: {
                SignUpFragment this$0 = this.fragment;
                androidx.activity.result.a_2 paramActivityResult1 = (androidx.activity.result.a_2) paramObject;
                int bool1 = SignUpFragment.DEFAULT_PHONETOKEN;
                v_2.g(this$0, "this$0");
                // This branch proceeds only when n is -1 and both the intent and its data URI are
                // present. Otherwise the result is dropped without notice.
                if (paramActivityResult1.n == -1) {
                    Intent intent = paramActivityResult1.o;
                    if (intent != null) {
                        Uri uri = intent.getData();
                        if (uri != null) {
                            try {
                                String object2 = UriPaths.getPath(this$0.f0(), uri);
                                File file = new File(object2);
                                FragmentSignUpBinding fragmentSignUpBinding = (FragmentSignUpBinding) this$0.getBinding();
                                // The preview is set before resizing. A resize failure still
                                // leaves the new image shown, with the error only logged. A
                                // failure in getPath or new File skips the preview as well.
                                fragmentSignUpBinding.avatarImage.setImageURI(uri);
                                AvatarPathSetter avatarPathSetter = new AvatarPathSetter(this$0);
                                ImageResizer.resizeImage(this$0.f0(), file, avatarPathSetter);
                            } catch (Exception exception) {
                                Logger2.tag("image_path").log(exception);
                            }
                        }
                    }
                }
                return;
            }
            case 0: {
                SignUpFragment signUpFragment = this.fragment;
                // Unboxing throws if the delivered value is null.
                Boolean bool = (Boolean) paramObject;
                int bool8 = SignUpFragment.DEFAULT_PHONETOKEN;
                v_2.g(signUpFragment, "this$0");
                v_2.f(bool, "it");
                // If granted, the gallery opens for images. If denied, a toast is shown and the
                // screen stays as it is.
                if (bool) {
                    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    signUpFragment.startActivityLauncher.a(intent, null);
                } else {
                    Toast.makeText(signUpFragment.f0(), "Permission request denied", 1).show();
                }
                return;
            }
        }
    }

    @Override
    public final void g(Object paramObject) {
        SignUpFragment signUpFragment = this.fragment;
        Boolean bool = (Boolean) paramObject;
        int bool2 = SignUpFragment.DEFAULT_PHONETOKEN;
        v_2.g(signUpFragment, "this$0");
        // The Boolean is cast but never read. MainActivity starts with these flags, and
        // finishAffinity then closes this activity and those beneath it in the task, so Back
        // cannot return to sign-up.
        Intent intent = new Intent(signUpFragment.f0(), MainActivity.class);
        int paramObjecta = 268468224;
        intent.addFlags(paramObjecta);
        signUpFragment.q0(intent);
        signUpFragment.e0().finishAffinity();
    }

    public SignUpCallbackHandler(SignUpFragment paramSignUpFragment, int paramInt) {
        caseId = paramInt;
        fragment = paramSignUpFragment;
    }

    public final SignUpFragment fragment;
    public final int caseId;
}
