package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * title and company default to "" rather than null: the profile update sends each as a text part.
 */
data class Job(
    @b_2("title")
    val title: String = "",
    @b_2("company")
    val company: String = ""
)
