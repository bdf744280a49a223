package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * token is the only property that is non-nullable, so callers can read it without a null check.
 * Every other property may be null. isAdmin is an Int rather than a Boolean, and the timestamps
 * stay unparsed Strings.
 */
data class UserResponse(
    @b_2("redirect")
    val redirect: Redirect? = null,
    @b_2("token")
    val token: String = "",
    @b_2("basic_info")
    var basicInfo: BasicInfo? = null,
    @b_2("counter")
    val counter: Int? = null,
    @b_2("created_at")
    val createdAt: String? = null,
    @b_2("email")
    var email: String? = null,
    @b_2("email_verified_at")
    val emailVerifiedAt: String? = null,
    @b_2("emails")
    val emails: List<Email>? = null,
    @b_2("files")
    val files: List<File>? = null,
    @b_2("firebase_token")
    val firebaseToken: String? = null,
    @b_2("id")
    val id: Int? = null,
    @b_2("image")
    val image: String? = null,
    @b_2("is_admin")
    val isAdmin: Int? = null,
    @b_2("name")
    val name: String? = null,
    @b_2("slug")
    val slug: String? = null,
    @b_2("socials")
    val socials: List<Social>? = null,
    @b_2("updated_at")
    val updatedAt: String? = null,
    @b_2("url")
    val url: String? = null,
    @b_2("jobs")
    var jobs: List<Job>? = null,
    @b_2("contacts")
    var contacts: List<Contact>? = null,
    @b_2("features")
    val features: List<String>? = null
)
