package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName

/**
 * title and company default to "" rather than null: the profile update sends each as a text part.
 */
data class Job(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("company")
    val company: String = ""
)
