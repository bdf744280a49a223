/*
 * Fetches the stored user's social links from the server through networkCall.
 */
package app.profile.editprofile

fun EditProfileViewModel.getSocialLinks() = networkCall {
    getSocialLinksUseCase.service.getSocialLinks(
        sharedPreferencesManager.userId
    )
}
