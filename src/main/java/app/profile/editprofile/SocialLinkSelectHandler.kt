/*
 * When a social link is picked, opens SocialLinkInputFragment with the fragment's position,
 * extraSocialIds and preferences manager, and passes a SocialListRefreshHandler that redraws the
 * fragment's list.
 */
package app.profile.editprofile

import app.ui.sociallink.SocialLinkInputFragment
import com.solvevio.leedo.data.model.SocialLink
import com.solvevio.leedo.feat_user_profile.presentation.editprofile.EditProfileFragment

class SocialLinkSelectHandler(private val fragment: EditProfileFragment): (SocialLink)-> Unit{

    override fun invoke(it: SocialLink) {
        SocialLinkInputFragment(
            fragment.position,
            it,
            fragment.extraSocialIds,
            fragment.viewModel.sharedPreferencesManager,
            SocialListRefreshHandler(fragment)
        ).show(fragment.parentFragmentManager, "add social")
    }
}
