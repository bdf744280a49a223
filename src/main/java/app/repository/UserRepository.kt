package app.repository

import com.solvevio.leedo.data.model.Job
import com.solvevio.leedo.data.model.UserResponse

/**
 * Each call returns the service response's data, or null when the response carries none.
 */
interface UserRepository {
    suspend fun getUserBySlug(slug: String): UserResponse?
    suspend fun editUser(id: Int, slug: String, name: String, email: String, brief: String, addresses: ArrayList<String>, phones: ArrayList<String>, imagePath: String?, jobs: ArrayList<Job>): UserResponse?
    suspend fun removeUserImage(): Any?
    suspend fun getUser(id: Int): UserResponse?
    suspend fun sendContactUs(name: String, email: String, phone: String, message: String): Any?
    suspend fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String): Any?
}
