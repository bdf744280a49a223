/*
 * Gson-mapped user payload that bundles a session token and redirect with profile data: basic
 * info, emails, files, socials, jobs, contacts and feature names. Each entry under socials is a
 * Social, which may itself embed its SocialLink.
 */
package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can build the object through the generated no-arg
 * constructor and absent keys keep these defaults; token is the only non-nullable field, and
 * basicInfo, email, jobs and contacts are var so they can be replaced after parsing.
 */
data class UserResponse(
    @SerializedName("redirect")
    val redirect: Redirect? = null,
    @SerializedName("token")
    val token: String = "",
    @SerializedName("basic_info")
    var basicInfo: BasicInfo? = null,
    @SerializedName("counter")
    val counter: Int? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("email_verified_at")
    val emailVerifiedAt: String? = null,
    @SerializedName("emails")
    val emails: List<Email>? = null,
    @SerializedName("files")
    val files: List<File>? = null,
    @SerializedName("firebase_token")
    val firebaseToken: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("is_admin")
    val isAdmin: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("socials")
    val socials: List<Social>? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("jobs")
    var jobs: List<Job>? = null,
    @SerializedName("contacts")
    var contacts: List<Contact>? = null,
    @SerializedName("features")
    val features: List<String>? = null
)
