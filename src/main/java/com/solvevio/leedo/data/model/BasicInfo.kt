package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName

/**
 * phone and address are ArrayLists because the edit-profile dialogs add to and remove from them in
 * place; brief is written back before the profile is saved.
 */
data class BasicInfo(
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("brief")
    var brief: String? = null,
    @SerializedName("phone")
    val phone: ArrayList<String>? = null,
    @SerializedName("address")
    val address: ArrayList<String>? = null
)
