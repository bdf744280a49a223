package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Sent as the JSON body of user/add-socials.
 */
data class AddSocialRequest(
    @b_2("socials")
    val socials: List<Social>? = null
)
