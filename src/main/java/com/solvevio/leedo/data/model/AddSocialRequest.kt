package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName

/**
 * Sent as the JSON body of user/add-socials.
 */
data class AddSocialRequest(
    @SerializedName("socials")
    val socials: List<Social>? = null
)
