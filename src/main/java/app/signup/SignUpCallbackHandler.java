package app.signup;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.solvevio.leedo.presentation.auth.signup.SignUpFragment;
import com.solvevio.leedo.presentation.main.MainActivity;

import java.io.File;

import app.files.UriPaths;
import app.util2.ImageResizer;
import timber.log.Timber;

import databinding.FragmentSignUpBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * caseId picks the branch. 0 handles the permission answer, and every other value handles the
 * picked-image result.
 */
public final class SignUpCallbackHandler<T> implements Observer<T>, ActivityResultCallback<T> {
    @Override
    public final void onActivityResult(T paramObject) {
        switch (this.caseId) {
            default: {
                SignUpFragment this$0 = this.fragment;
                ActivityResult paramActivityResult1 = (ActivityResult) paramObject;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // This branch proceeds only when the result code is -1 and both the intent and its data URI are
                // present. Otherwise the result is dropped without notice.
                if (paramActivityResult1.getResultCode() == -1) {
                    Intent intent = paramActivityResult1.getData();
                    if (intent != null) {
                        Uri uri = intent.getData();
                        if (uri != null) {
                            try {
                                String object2 = UriPaths.getPath(this$0.requireContext(), uri);
                                File file = new File(object2);
                                FragmentSignUpBinding fragmentSignUpBinding = (FragmentSignUpBinding) this$0.getBinding();
                                // The preview is set after resizing, so a failure in getPath,
                                // new File or the resize skips it, with the error only logged.
                                AvatarPathSetter avatarPathSetter = new AvatarPathSetter(this$0);
                                ImageResizer.resizeImage(this$0.requireContext(), file, avatarPathSetter);
                                fragmentSignUpBinding.image.setImageURI(uri);
                            } catch (Exception exception) {
                                Timber.tag("image_path").e(exception);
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
                Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // If granted, the gallery opens for images. If denied, a toast is shown and the
                // screen stays as it is.
                if (bool) {
                    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    signUpFragment.getStartActivityLauncher().launch(intent);
                } else {
                    Toast.makeText(signUpFragment.requireContext(), "Permission request denied", 1).show();
                }
                return;
            }
        }
    }

    @Override
    public final void onChanged(T paramObject) {
        SignUpFragment signUpFragment = this.fragment;
        Boolean bool = (Boolean) paramObject;
        Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
        // The Boolean is cast but never read. MainActivity starts with these flags, and
        // finishAffinity then closes this activity and those beneath it in the task, so Back
        // cannot return to sign-up.
        Intent intent = new Intent(signUpFragment.requireContext(), MainActivity.class);
        int paramObjecta = 268468224;
        intent.addFlags(paramObjecta);
        signUpFragment.startActivity(intent);
        signUpFragment.requireActivity().finishAffinity();
    }

    public SignUpCallbackHandler(SignUpFragment paramSignUpFragment, int paramInt) {
        caseId = paramInt;
        fragment = paramSignUpFragment;
    }

    public final SignUpFragment fragment;
    public final int caseId;
}
