/*
 * Handles the edit-profile screen's LiveData updates and activity results, with the kind chosen at
 * construction picking the branch in each callback. As an observer it refreshes the social-link
 * list, fills the form from a loaded user, resets the avatar, or navigates back. As a result
 * callback it answers a permission result by opening the image picker, and takes a picked image by
 * resizing it and showing it as the avatar. All state is written straight into the fragment's
 * fields and binding.
 */
package app.profile.editprofile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvevio.leedo.R;
import com.solvevio.leedo.data.model.BasicInfo;
import com.solvevio.leedo.data.model.Job;
import com.solvevio.leedo.data.model.Redirect;
import com.solvevio.leedo.data.model.UserResponse;
import com.solvevio.leedo.feat_user_profile.presentation.editprofile.EditProfileFragment;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.File;
import java.util.List;

import app.image.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import app.files.UriPaths;
import app.util.ImageResizer;
import timber.log.Timber;
import kotlin.text.StringsKt;

public final class EditProfileObserver implements Observer<Object>, ActivityResultCallback<Object> {
    /**
     * onChanged handles kinds 0, 1 and 4 and onActivityResult handles kind 2. Any other kind falls
     * to each method's default branch.
     */
    public final int kind;

    public final EditProfileFragment fragment;

    @Override
    public final void onChanged(final Object object) {
        switch (kind) {
            case 0:
                List links = (List) object;
                // The fragment's list is replaced in place, and then the adapter, if one is
                // attached, is told that the whole data set changed.
                fragment.socialLinks.clear();
                fragment.socialLinks.addAll(links);
                RecyclerView.Adapter adapter = fragment.getBinding().list.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                break;
            case 1:
                UserResponse user = (UserResponse) object;
                fragment.getBinding().secondInput.setText(user.getName());
                // A null email becomes an empty text, so email is never null after this branch.
                fragment.email = user.getEmail() == null ? "" : user.getEmail();
                // A null basicInfo leaves the fragment's previous basicInfo in place, yet the
                // brief field is still set to null text.
                BasicInfo basicInfo = user.getBasicInfo();
                if (basicInfo != null) {
                    fragment.basicInfo = basicInfo;
                }
                fragment.getBinding().inputField.setText(basicInfo == null ? null : basicInfo.getBrief());
                String imageUrl;
                // The avatar and menu button change only for a non-blank image URL; otherwise they
                // keep their current state.
                if (!(basicInfo == null || (imageUrl = basicInfo.getImage()) == null || StringsKt.isBlank(imageUrl))) {
                    ShapeableImageView image = fragment.getBinding().image;
                    ImageLoader.loadImage(image, basicInfo.getImage(), R.drawable.ic_user_avatar);
                    fragment.getBinding().menuButton.setVisibility(View.VISIBLE);
                }
                Timber.d(String.valueOf(user.getJobs()));
                List<Job> jobs = user.getJobs();
                // Jobs are replaced only when the user carries a list, and a null list keeps the
                // previous jobs.
                if (jobs != null) {
                    fragment.jobs.clear();
                    fragment.jobs.addAll(jobs);
                }
                Redirect redirect = user.getRedirect();
                // Without a redirect, the position falls back to 0.
                fragment.position = redirect != null ? redirect.getSocialLinkId() : 0;
                // Tints are applied after email, basicInfo, jobs and position have been updated.
                fragment.applyButtonTints(user);


                break;

            case 4:
                // Resets to the placeholder avatar and hides the menu button.
                fragment.getBinding().image.setImageResource(R.drawable.ic_user_avatar);
                fragment.getBinding().menuButton.setVisibility(View.GONE);
                break;

            default:
                UserResponse userResponse = (UserResponse) object;
                // Any emitted user triggers navigateUp, which returns to the previous destination.
                NavHostFragment.findNavController(fragment).navigateUp();
                break;
        }
    }

    @Override
    public final void onActivityResult(final Object result) {
        switch (kind) {
            case 2:
                Boolean granted = (Boolean) result;
                // A null result throws here, before the boolean is unboxed.
                Intrinsics.checkNotNullExpressionValue(granted, "it");
                if (granted) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // The picker asks for any image type from external media. A denial shows a
                    // long toast instead.
                    fragment.intentLauncher.launch(intent, null);
                } else {
                    Toast.makeText(fragment.requireContext(), "Permission request denied", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                ActivityResult activityResult = (ActivityResult) result;
                // A result other than RESULT_OK, missing intent data or a missing image Uri each
                // ends this branch without any action.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        Uri image = data.getData();
                        if (image != null) {
                            try {
                                // The path is resolved and the picture resized before the preview
                                // is updated, so a failure in either leaves the old image in place.
                                // All exceptions are only logged.
                                File imageFile = new File(UriPaths.getPath(fragment.requireContext(), image));
                                ImageResizer.resizeImage(fragment.requireContext(), imageFile, new PhotoPathHandler(fragment));
                                // The preview shows the picked Uri, not the resized file.
                                fragment.getBinding().image.setImageURI(image);
                                fragment.getBinding().menuButton.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                Timber.tag("image_path").e(e);
                            }
                        }
                    }
                }
                break;
        }
    }

    public EditProfileObserver(EditProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
