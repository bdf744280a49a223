package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Someone who saved the user's card; createdAt stays an unparsed String.
 */
data class Contact(
    @b_2("name")
    val name: String? = null,
    @b_2("phone")
    val phone: String? = null,
    @b_2("created_at")
    val createdAt: String? = null
)
