/*
 * Sends the given social entries to the server as one AddSocialRequest, inside networkCall.
 */
package app.profile.editprofile

import com.solvevio.leedo.data.model.AddSocialRequest
import com.solvevio.leedo.data.model.Social

fun EditProfileViewModel.addSocial(socials : ArrayList<Social>) = networkCall {
    addSocialLinksUseCase.service.addSocial(
        AddSocialRequest(socials)
    )
}
