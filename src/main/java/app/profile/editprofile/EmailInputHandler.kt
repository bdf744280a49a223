/*
 * Input callback that stores the text entered in the email dialog in fragment.email.
 */
package app.profile.editprofile

import com.solvevio.leedo.feat_user_profile.presentation.editprofile.EditProfileFragment

class EmailInputHandler(val fragment: EditProfileFragment): (String) -> kotlin.Unit {

    override fun invoke(it: String) {
        fragment.email = it
    }
}
