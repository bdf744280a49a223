/*
 * Declares the suspend operations for loading and editing user profiles, contact messages,
 * passwords, login, registration, password reset and social links, each returning a nullable
 * result. UserRepoImp fills every method by calling UserApi and returning the response's data.
 */
package app.repository

import com.solvevio.leedo.data.model.AddSocialRequest
import com.solvevio.leedo.data.model.Job
import com.solvevio.leedo.data.model.SocialLink
import com.solvevio.leedo.data.model.UserResponse

/**
 * Calls typed as this interface use these parameter names for named arguments, so changePassword
 * takes oldPassword there even though UserRepoImp names it oldPass.
 */
interface UserRepository {
    suspend fun getUserBySlug(slug: String): UserResponse?
    suspend fun editUser(id: Int, slug: String, name: String, email: String, brief: String, addresses: ArrayList<String>, phones: ArrayList<String>, imagePath: String?, jobs: ArrayList<Job>): UserResponse?
    suspend fun removeUserImage(): Any?
    suspend fun getUser(id: Int): UserResponse?
    suspend fun sendContactUs(name: String, email: String, phone: String, message: String): Any?
    suspend fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String): Any?
    // auth
    suspend fun login(email: String, password: String, token: String): UserResponse?
    suspend fun register(name: String, slug: String, email: String, password: String, confirmation: String, token: String, imagePath: String?): UserResponse?
    suspend fun forgetPassword(email: String): Boolean?
    // edit profile
    suspend fun getSocialLinks(userId: Int): List<SocialLink>?
    suspend fun addSocial(request: AddSocialRequest): Boolean?
    suspend fun deleteSocial(socialIds: ArrayList<Int>): Boolean?
}
