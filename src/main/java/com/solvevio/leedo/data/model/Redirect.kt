package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName

/**
 * directOn is 1 when the card opens url directly instead of the profile.
 */
data class Redirect(
    @SerializedName("direct_on")
    val directOn: Int? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("social_link_id")
    val socialLinkId: Int? = null
)
