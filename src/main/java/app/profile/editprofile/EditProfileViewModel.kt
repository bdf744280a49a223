package app.profile.editprofile

import app.dispatch.BaseViewModel
import preferences.SharedPreferencesManager
import app.repository.UserRepository
import app.usecase.AddSocialLinksUseCase
import app.usecase.DeleteSocialLinksUseCase
import app.usecase.EditProfileUseCase
import app.usecase.GetSocialLinksUseCase
import app.usecase.RemoveUserImageUseCase

class EditProfileViewModel(
    val userRepo: UserRepository,
    val getSocialLinksUseCase: GetSocialLinksUseCase,
    val addSocialLinksUseCase: AddSocialLinksUseCase,
    val deleteSocialLinksUseCase: DeleteSocialLinksUseCase,
    val editProfileUseCase: EditProfileUseCase,
    val removeUserImageUseCase: RemoveUserImageUseCase,
    val sharedPreferencesManager: SharedPreferencesManager,
) : BaseViewModel() {
    /**
     * Runs through networkCall, observed as a LiveData. It calls the repository held by the use
     * case, not the use case itself.
     */
    fun removeImage() = networkCall { removeUserImageUseCase.repository.removeUserImage() }
}
