/*
 * Gson-mapped model of one social entry for a user, tying a user id to a social link id with its
 * own name, url and direct_on value.
 */
package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key absent from the JSON stays null; id and socialLink are
 * read-only, and the other fields can be edited after parsing.
 */
data class Social(
    @SerializedName("direct_on")
    var directOn: Int? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("social_link_id")
    var socialLinkId: Int? = null,
    @SerializedName("social_link")
    val socialLink: SocialLink? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("user_id")
    var userId: Int? = null
)
