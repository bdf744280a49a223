package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All properties default to null. userSocial is private, so outside callers reach entries only
 * through the userSocials list.
 */
data class SocialLink (
    @b_2("id")
    val id : Int? = null,
    @b_2("image")
    val image : String? = null,
    @b_2("link")
    val link : String? = null,
    @b_2("name")
    val name : String? = null,
    @b_2("user_socia")
    private var userSocial: Social? = null,
    @b_2("user_social")
    var userSocials: ArrayList<Social>? = null
    )
