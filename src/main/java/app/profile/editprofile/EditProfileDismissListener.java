/*
 * When a dialog is dismissed, copies the profile edits held by EditProfileFragment onto the
 * repository's cached user, then refreshes the fragment's button tints from that user. Kinds 0 and
 * 1 copy the email and the basic info, and every other kind also copies the job list. The
 * fragment's email and basicInfo must be set before dismissal, or the listener throws through
 * Kotlin's uninitialized-property check.
 */
package app.profile.editprofile;

import android.content.DialogInterface;

import com.solvevio.leedo.data.model.BasicInfo;
import com.solvevio.leedo.data.model.UserResponse;
import com.solvevio.leedo.feat_user_profile.presentation.editprofile.EditProfileFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EditProfileDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Kinds 0 and 1 take identical paths, and any other value adds the jobs step.
     */
    public final int kind;

    public final EditProfileFragment fragment;


    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0: {
                EditProfileFragment fragment = this.fragment;
                UserResponse user = fragment.getRepository().getCachedUser();
                String email = fragment.email;
                // A null email throws before anything is written. A null basicInfo throws after
                // the email is already set on the cached user, so that change stays in place.
                if (email != null) {
                    user.setEmail(email);
                    BasicInfo basicInfo = fragment.basicInfo;
                    if (basicInfo != null) {
                        user.setBasicInfo(basicInfo);
                        // Tints are refreshed only after both fields are set, so they read the
                        // updated user.
                        fragment.applyButtonTints(user);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("basicInfo");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("email");
                }
                throw null;
            }
            case 1: {
                EditProfileFragment fragment = this.fragment;
                UserResponse user = fragment.getRepository().getCachedUser();
                String email = fragment.email;
                if (email != null) {
                    user.setEmail(email);
                    BasicInfo basicInfo = fragment.basicInfo;
                    if (basicInfo != null) {
                        user.setBasicInfo(basicInfo);
                        fragment.applyButtonTints(user);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("basicInfo");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("email");
                }
                throw null;
            }
            default: {
                EditProfileFragment fragment = this.fragment;
                UserResponse user = fragment.getRepository().getCachedUser();
                String email = fragment.email;
                if (email != null) {
                    user.setEmail(email);
                    BasicInfo basicInfo = fragment.basicInfo;
                    if (basicInfo != null) {
                        user.setBasicInfo(basicInfo);
                        // Only this branch copies jobs, so a dismissal with kind 0 or 1 leaves the
                        // cached user's jobs as they were.
                        user.setJobs(fragment.jobs);
                        fragment.applyButtonTints(user);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("basicInfo");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("email");
                }
                throw null;
            }
        }
    }

    public EditProfileDismissListener(EditProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
