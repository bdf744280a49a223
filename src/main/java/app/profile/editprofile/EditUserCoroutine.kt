/*
 * Sends the edited profile through networkCall, adding the stored user ID and profile URL; a null
 * brief goes out as an empty string and null phones as an empty list.
 */
package app.profile.editprofile

import com.solvevio.leedo.data.model.BasicInfo
import com.solvevio.leedo.data.model.Job

fun EditProfileViewModel.editUser(
    fullName: String,
    email: String,
    basicInfo: BasicInfo,
    photoPath: String?,
    jobs : ArrayList<Job> ) = networkCall {
    editProfileUseCase.service.editUser(
        sharedPreferencesManager.userId,
        sharedPreferencesManager.profileUrl,
        fullName,
        email,
        basicInfo.brief?:"",
        basicInfo.address as ArrayList<String>,
        basicInfo.phone ?: arrayListOf(),
        photoPath,
        jobs
    )
}
