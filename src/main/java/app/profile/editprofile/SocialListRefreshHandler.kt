/*
 * Callback that redraws the whole social list; nothing happens while the list has no adapter.
 */
package app.profile.editprofile

import com.solvevio.leedo.feat_user_profile.presentation.editprofile.EditProfileFragment

class SocialListRefreshHandler(private val fragment: EditProfileFragment): ()-> kotlin.Unit {

    override fun invoke() {
        fragment.binding.list.adapter?.notifyDataSetChanged()
    }
}
