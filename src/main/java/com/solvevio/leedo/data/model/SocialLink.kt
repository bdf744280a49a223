/*
 * Gson-mapped model of a social link with its image, link and name, which can embed users' Social
 * entries, so SocialLink and Social can nest inside each other.
 */
package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor that Gson can use, and
 * absent keys keep those defaults.
 */
data class SocialLink (
    @SerializedName("id")
    val id : Int? = null,
    @SerializedName("image")
    val image : String? = null,
    @SerializedName("link")
    val link : String? = null,
    @SerializedName("name")
    val name : String? = null,
    @SerializedName("user_socia")
    private var userSocial: Social? = null,
    @SerializedName("user_social")
    var userSocials: ArrayList<Social>? = null
    )
