/*
 * Handles results for the sign-up screen, with caseId choosing the branch in onActivityResult: 0
 * treats the result as a permission grant and either opens an image picker or shows a toast, and
 * any other value treats it as a picked image to resize and preview. onChanged ignores caseId and,
 * for any emitted value, replaces the task with MainActivity. Both paths reach views, context and
 * launchers through the stored fragment.
 */
package app.signup;

import android.app.Activity;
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
import app.util.ImageResizer;
import timber.log.Timber;

import databinding.FragmentSignUpBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpCallbackHandler<T> implements Observer<T>, ActivityResultCallback<T> {
    @Override
    public final void onActivityResult(T result) {
        switch (this.caseId) {
            default: {
                SignUpFragment fragment = this.fragment;
                ActivityResult activityResult = (ActivityResult) result;
                // This branch proceeds only when the result code is RESULT_OK and both the intent and its
                // data URI are present. Otherwise the result is dropped without notice.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        Uri uri = intent.getData();
                        if (uri != null) {
                            try {
                                // getPath turns the content URI into a file path; the resizer
                                // works on that File, while the preview below still shows the
                                // original URI.
                                String path = UriPaths.getPath(fragment.requireContext(), uri);
                                File file = new File(path);
                                FragmentSignUpBinding binding = fragment.getBinding();
                                // The preview is set after resizing, so a failure in getPath,
                                // new File or the resize skips it, with the error only logged.
                                AvatarPathSetter avatarPathSetter = new AvatarPathSetter(fragment);
                                ImageResizer.resizeImage(fragment.requireContext(), file, avatarPathSetter);
                                binding.image.setImageURI(uri);
                            } catch (Exception exception) {
                                Timber.tag("image_path").e(exception);
                            }
                        }
                    }
                }
                return;
            }
            case 0: {
                SignUpFragment fragment = this.fragment;
                Boolean granted = (Boolean) result;
                // Throws with a message naming the expression when the grant result is null,
                // before the if below would unbox it.
                Intrinsics.checkNotNullExpressionValue(granted, "it");
                if (granted) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    fragment.getStartActivityLauncher().launch(intent);
                } else {
                    Toast.makeText(fragment.requireContext(), "Permission request denied", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    @Override
    public final void onChanged(T result) {
        SignUpFragment fragment = this.fragment;
        Boolean registered = (Boolean) result;
        Intent intent = new Intent(fragment.requireContext(), MainActivity.class);
        // CLEAR_TASK with NEW_TASK makes MainActivity the root of a fresh task; finishAffinity
        // then closes the activities left in this affinity, so Back does not return to sign-up.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
        fragment.requireActivity().finishAffinity();
    }

    public SignUpCallbackHandler(SignUpFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    public final SignUpFragment fragment;
    /**
     * Fixed by the creator; SignUpClickHandler passes 2 when observing registration, a value that
     * only onChanged ever receives.
     */
    public final int caseId;
}
