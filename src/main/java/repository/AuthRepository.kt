package repository

import api.UserApi

/** Ends the session on the server. */
class AuthRepository(private val service: UserApi) {
    /** Logs the caller out; returns the server's message. */
    suspend fun logout(token: String): String? = service.logout(token).data
}
