/*
 * Adapts UserApi to the UserRepository contract: each method makes one service call and returns
 * only that response's data field, with no other state than the injected service. Plain calls
 * forward their arguments unchanged. editUser and register first build multipart content: every
 * text value becomes a RequestBody typed multipart/form-data, and an optional image path becomes a
 * named file part. editUser flattens lists into bracketed, indexed keys in one map, while register
 * passes each field as its own positional argument.
 */
package app.repository

import api.UserApi
import com.solvevio.leedo.data.model.AddSocialRequest
import com.solvevio.leedo.data.model.Job
import com.solvevio.leedo.data.model.SocialLink
import com.solvevio.leedo.data.model.UserResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaType
import java.io.File
import java.util.HashMap

class UserRepoImp(private val service: UserApi) : UserRepository {

    override suspend fun getUserBySlug(slug: String): UserResponse? {
        val response = service.getUserBySlug(slug)
        return response.data
    }

    override suspend fun editUser(
        id: Int,
        slug: String,
        name: String,
        email: String,
        brief: String,
        addresses: ArrayList<String>,
        phones: ArrayList<String>,
        imagePath: String?,
        jobs: ArrayList<Job>
    ): UserResponse? {
        // Stays null for a null or blank imagePath, so updateUser is then called with no image
        // part.
        var filePart: MultipartBody.Part? = null
        if (imagePath != null && imagePath.isNotBlank()) {
            val imageFile = File(imagePath)
            val requestFile =
                RequestBody.create(("multipart/form-data").toMediaType(), imageFile)
            // The form field is basic_info[image], and the file name sent is the last segment of
            // the path.
            filePart =
                MultipartBody.Part.createFormData("basic_info[image]", imageFile.name, requestFile)
        }

        // Each key becomes one text part, and assigning a key that already exists replaces its
        // earlier value.
        val descriptionRequestBody: MutableMap<String, RequestBody> = HashMap()
        descriptionRequestBody["id"] =
            RequestBody.create(("multipart/form-data").toMediaType(), id.toString())
        descriptionRequestBody["slug"] =
            RequestBody.create(("multipart/form-data").toMediaType(), slug)
        descriptionRequestBody["name"] =
            RequestBody.create(("multipart/form-data").toMediaType(), name)
        descriptionRequestBody["email"] =
            RequestBody.create(("multipart/form-data").toMediaType(), email)
        descriptionRequestBody["basic_info[brief]"] =
            RequestBody.create(("multipart/form-data").toMediaType(), brief)

        // Indexed keys so that every address stays in the map
        for ((i, address) in addresses.withIndex()) {
            descriptionRequestBody["basic_info[address][$i]"] =
                RequestBody.create(("multipart/form-data").toMediaType(), address)
        }

        // Two phones give basic_info[phone][0] and basic_info[phone][1]; an empty list adds no
        // phone keys at all.
        for ((i, phone) in phones.withIndex()) {
            descriptionRequestBody["basic_info[phone][$i]"] =
                RequestBody.create(("multipart/form-data").toMediaType(), phone)
        }

        // Both fields of one job share an index, so jobs[1][title] and jobs[1][company] describe
        // the same entry.
        for ((i, job) in jobs.withIndex()) {
            descriptionRequestBody["jobs[$i][title]"] =
                RequestBody.create(("multipart/form-data").toMediaType(), job.title)
            descriptionRequestBody["jobs[$i][company]"] =
                RequestBody.create(("multipart/form-data").toMediaType(), job.company)
        }

        // Every text field and the optional image go out in a single request.
        val response = service.updateUser(descriptionRequestBody, filePart)
        return response.data
    }

    /**
     * No user id is passed, so the service call alone decides which image is removed.
     */
    override suspend fun removeUserImage(): Any? {
        return service.removeImage().data
    }

    override suspend fun getUser(id: Int): UserResponse? {
        return service.getUser(id).data
    }

    override suspend fun sendContactUs(name: String, email: String, phone: String, message: String): Any? {
        return service.createContact(name, email, phone, message).data
    }

    override suspend fun changePassword(
        oldPass: String, newPass: String, confirmNewPass: String
    ): Any? {
        return service.changePassword(oldPass, newPass, confirmNewPass).data
    }

    // auth
    override suspend fun login(email: String, password: String, token: String): UserResponse? =
        service.login(email, password, token).data

    /** A null or blank imagePath sends no image part. */
    override suspend fun register(
        name: String, slug: String, email: String, password: String, confirmation: String, token: String, imagePath: String?
    ): UserResponse? {
        // Shared helper so that every register text field gets the same media type.
        val text = { value: String -> RequestBody.create("multipart/form-data".toMediaType(), value) }
        val image = imagePath?.takeIf { it.isNotBlank() }?.let { File(it) }?.let {
            // The part is named image here, not basic_info[image] as in editUser.
            MultipartBody.Part.createFormData("image", it.name, RequestBody.create("multipart/form-data".toMediaType(), it))
        }
        // Arguments are positional, so their order must match the parameter order of
        // service.register.
        return service.register(text(name), text(slug), text(email), text(password), text(confirmation), text(token), image).data
    }

    /**
     * The repository name forgetPassword maps onto the service call forgotPassword.
     */
    override suspend fun forgetPassword(email: String): Boolean? = service.forgotPassword(email).data

    // edit profile
    override suspend fun getSocialLinks(userId: Int): List<SocialLink>? = service.getSocialLinks(userId).data

    override suspend fun addSocial(request: AddSocialRequest): Boolean? = service.addSocials(request).data

    /**
     * All ids are sent together in one call.
     */
    override suspend fun deleteSocial(socialIds: ArrayList<Int>): Boolean? = service.deleteSocials(socialIds).data
}
