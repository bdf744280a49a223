package app.profile.editprofile;

import android.content.DialogInterface;

import com.solvevio.leedo.data.model.BasicInfo;
import com.solvevio.leedo.data.model.UserResponse;
import com.solvevio.leedo.feat_user_profile.presentation.editprofile.EditProfileFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * On dismiss, copies the fragment's edited email and basic info into the repository user, then
 * re-tints the buttons. Kinds 0 and 1 do the same; any other kind also copies the jobs.
 */
public final class EditProfileDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;

    public final EditProfileFragment fragment;


    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                EditProfileFragment fragment = this.fragment;
                int defaultPosition = EditProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                UserResponse user = fragment.getRepository().getCachedUser();
                // email and basicInfo must be set before the dialog is dismissed. If either one is
                // null, the branch ends in an exception.
                String str = fragment.email;
                if (str != null) {
                    user.setEmail(str);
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
                // Ensures the branch never falls through even if the call above returned.
                throw null;
            case 1:
                EditProfileFragment fragment2 = this.fragment;
                int defaultSecondaryPosition = EditProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                UserResponse user2 = fragment2.getRepository().getCachedUser();
                String str2 = fragment2.email;
                if (str2 != null) {
                    user2.setEmail(str2);
                    BasicInfo thirdBasicInfo = fragment2.basicInfo;
                    if (thirdBasicInfo != null) {
                        user2.setBasicInfo(thirdBasicInfo);
                        fragment2.applyButtonTints(user2);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("basicInfo");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("email");
                }
                throw null;
            default:
                EditProfileFragment fragment3 = this.fragment;
                int defaultTertiaryPosition = EditProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                UserResponse user3 = fragment3.getRepository().getCachedUser();
                String str3 = fragment3.email;
                if (str3 != null) {
                    user3.setEmail(str3);
                    BasicInfo fourthBasicInfo = fragment3.basicInfo;
                    if (fourthBasicInfo != null) {
                        user3.setBasicInfo(fourthBasicInfo);
                        // Only this kind writes the jobs list back.
                        user3.setJobs(fragment3.jobs);
                        fragment3.applyButtonTints(user3);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("basicInfo");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("email");
                }
                throw null;
        }
    }

    public EditProfileDismissListener(EditProfileFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }
}
