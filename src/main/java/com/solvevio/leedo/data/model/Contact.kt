package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName

/**
 * Someone who saved the user's card; createdAt stays an unparsed String.
 */
data class Contact(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null
)
