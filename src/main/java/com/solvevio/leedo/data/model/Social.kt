package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property is nullable and defaults to null, so an instance can be built with no arguments.
 * Only id and socialLink are read-only.
 */
data class Social(
    @b_2("direct_on")
    var directOn: Int? = null,
    @b_2("id")
    val id: Int? = null,
    @b_2("name")
    var name: String? = null,
    @b_2("social_link_id")
    var socialLinkId: Int? = null,
    @b_2("social_link")
    val socialLink: SocialLink? = null,
    @b_2("url")
    var url: String? = null,
    @b_2("user_id")
    var userId: Int? = null
)
