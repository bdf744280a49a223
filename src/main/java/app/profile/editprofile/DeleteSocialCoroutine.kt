/*
 * Asks the server to delete the social links with the given IDs, through networkCall.
 */
package app.profile.editprofile

fun EditProfileViewModel.deleteSocial(socialIDs:  ArrayList<Int>) = networkCall {
    deleteSocialLinksUseCase.service.deleteSocial(socialIDs)
}
