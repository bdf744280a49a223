package app.profile.editprofile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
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

import app.dispatch.BaseFragment;
import app.image.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import view.binding.FormBinding;
import app.files.UriPaths;
import app.util2.ImageResizer;
import timber.log.Timber;
import kotlin.text.StringsKt;

/**
 * One class serves several callbacks, and kind picks the branch in both methods. An instance must
 * therefore be registered only where its kind is handled: onChanged uses 0, 1, 4 and default, and
 * onActivityResult uses 2 and default.
 */
public final class EditProfileObserver implements Observer<Object>, ActivityResultCallback<Object> {
    public final int kind;

    public final EditProfileFragment fragment;

    @Override
    public final void onChanged(final Object object) {
        switch (kind) {
            case 0:
                EditProfileFragment fragment0 = fragment;
                List list0 = (List) object;
                int defaultPosition = EditProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment0, "this$0");
                // The list is replaced wholesale, so the adapter is told everything changed. The
                // adapter may not be attached yet.
                fragment0.socialLinks.clear();
                fragment0.socialLinks.addAll(list0);
                RecyclerView.Adapter adapter = ((FormBinding) fragment0.getBinding()).list.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                break;
            case 1:
                EditProfileFragment fragment1 = fragment;
                UserResponse user = (UserResponse) object;
                int position = EditProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                ((FormBinding) fragment1.getBinding()).secondInput.setText(user.getName());
                // A null email becomes an empty text, so email is never null after this branch.
                fragment1.email = user.getEmail() == null ? "" : user.getEmail();
                BasicInfo basicInfo = user.getBasicInfo();
                // A user with no basic info keeps the previous basicInfo, while the brief field is
                // cleared.
                if (basicInfo != null) {
                    fragment1.basicInfo = basicInfo;
                }
                ((FormBinding) fragment1.getBinding()).inputField.setText(basicInfo == null ? null : basicInfo.getBrief());
                String imageUrl;
                // The avatar and menu button (0 is View.VISIBLE) change only for a non-blank image
                // URL; otherwise they keep their current state.
                if (!(basicInfo == null || (imageUrl = basicInfo.getImage()) == null || StringsKt.isBlank(imageUrl))) {
                    ShapeableImageView image = ((FormBinding) fragment1.getBinding()).image;
                    Intrinsics.checkNotNullExpressionValue(image, "binding.image");
                    ImageLoader.loadImage(image, basicInfo.getImage(), R.drawable.ic_user_avatar);
                    ((FormBinding) fragment1.getBinding()).menuButton.setVisibility(0);
                }
                Timber.d(String.valueOf(user.getJobs()));
                List<Job> list1 = user.getJobs();
                // A null job list keeps the jobs already held.
                if (list1 != null) {
                    fragment1.jobs.clear();
                    fragment1.jobs.addAll(list1);
                }
                Redirect redirect = user.getRedirect();
                // Without a redirect, the position falls back to 0.
                fragment1.position = redirect != null ? redirect.getSocialLinkId() : 0;
                fragment1.applyButtonTints(user);


                break;

            case 4:
                BaseFragment fragment2 = fragment;
                int secondPosition = EditProfileFragment.DEFAULT_POSITION;
                // Resets to the placeholder avatar and hides the menu button (8 is View.GONE).
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                ((FormBinding) fragment2.getBinding()).image.setImageResource(R.drawable.ic_user_avatar);
                ((FormBinding) fragment2.getBinding()).menuButton.setVisibility(8);
                break;

            default:
                EditProfileFragment fragment3 = fragment;
                UserResponse userResponse = (UserResponse) object;
                int thirdPosition = EditProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                NavHostFragment.findNavController(fragment3).navigateUp();
                break;
        }
    }

    @Override
    public final void onActivityResult(final Object result) {
        switch (kind) {
            case 2:
                EditProfileFragment fragment0 = fragment;
                int defaultPosition = EditProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment0, "this$0");
                Boolean it = (Boolean) result;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // If permission is granted, opens the gallery picker limited to images; if denied,
                // only shows a toast.
                if (it) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    fragment0.intentLauncher.launch(intent, null);
                } else {
                    Toast.makeText(fragment0.requireContext(), "Permission request denied", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                EditProfileFragment fragment1 = fragment;
                ActivityResult activityResult = (ActivityResult) result;
                int position = EditProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                // Needs RESULT_OK plus non-null data and a non-null URI; otherwise nothing
                // happens.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        Uri image = data.getData();
                        if (image != null) {
                            try {
                                // The path is resolved and the picture resized before the preview
                                // is updated, so a failure in either leaves the old image in place.
                                // All exceptions are only logged.
                                File imageFile = new File(UriPaths.getPath(fragment1.requireContext(), image));
                                ImageResizer.resizeImage(fragment1.requireContext(), imageFile, new PhotoPathHandler(fragment1));
                                ((FormBinding) fragment1.getBinding()).image.setImageURI(image);
                                ((FormBinding) fragment1.getBinding()).menuButton.setVisibility(0);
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
