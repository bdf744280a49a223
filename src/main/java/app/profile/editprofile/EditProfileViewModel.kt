package app.profile.editprofile

import app.dispatch.ViewModel
import app.preferences.SharedPreferencesManager
import app.repository.UserRepository
import app.usecase.AddSocialLinksUseCase
import app.usecase.DeleteSocialLinksUseCase
import app.usecase.EditProfileUseCase
import app.usecase.GetSocialLinksUseCase
import app.usecase.RemoveUserImageUseCase

class EditProfileViewModel(
    private val userRepo: UserRepository,
    private val getSocialLinksUseCase: GetSocialLinksUseCase,
    private val addSocialLinksUseCase: AddSocialLinksUseCase,
    private val deleteSocialLinksUseCase: DeleteSocialLinksUseCase,
    private val editProfileUseCase: EditProfileUseCase,
    private val removeUserImageUseCase: RemoveUserImageUseCase,
    private val sharedPreferencesManager: SharedPreferencesManager,
) : ViewModel() {
    /**
     * Suspends, so call it from a coroutine. It calls the repository held by the use case, not the
     * use case itself.
     */
    suspend fun removeImage() = removeUserImageUseCase.repository.removeImage()
}
