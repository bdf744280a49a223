/*
 * Callback that stores a picked file's path in fragment.bio, which is later sent to editUser as
 * photoPath.
 */
package app.profile.editprofile

import com.solvevio.leedo.feat_user_profile.presentation.editprofile.EditProfileFragment
import java.io.File

class PhotoPathHandler(val fragment: EditProfileFragment): (File)-> kotlin.Unit{

    override fun invoke(file: File) {
        fragment.bio = file.path
    }
}
