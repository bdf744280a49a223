package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * directOn is 1 when the card opens url directly instead of the profile.
 */
data class Redirect(
    @b_2("direct_on")
    val directOn: Int? = null,
    @b_2("url")
    val url: String? = null,
    @b_2("social_link_id")
    val socialLinkId: Int? = null
)
