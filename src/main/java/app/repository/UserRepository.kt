package app.repository

import com.solvevio.leedo.data.model.AddSocialRequest
import com.solvevio.leedo.data.model.Job
import com.solvevio.leedo.data.model.SocialLink
import com.solvevio.leedo.data.model.UserResponse

/**
 * Each call returns the service response's data, or null when the response carries none.
 */
interface UserRepository {
    suspend fun getUserBySlug(slug: String): UserResponse?
    suspend fun editUser(id: Int, slug: String, name: String, email: String, brief: String, addresses: ArrayList<String>, phones: ArrayList<String>, imagePath: String?, jobs: ArrayList<Job>): UserResponse?
    suspend fun removeUserImage(): Any?
    suspend fun getUser(id: Int): UserResponse?
    suspend fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String): Any?
    // edit profile (issue 6)
    suspend fun getSocialLinks(userId: Int): List<SocialLink>?
    suspend fun addSocial(request: AddSocialRequest): Boolean?
    suspend fun deleteSocial(socialIds: ArrayList<Int>): Boolean?
}
