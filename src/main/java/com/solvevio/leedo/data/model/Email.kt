/*
 * Gson model holding one email address under the JSON key email.
 */
package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName

data class Email(
    @SerializedName("email")
    val email: String? = null
)
