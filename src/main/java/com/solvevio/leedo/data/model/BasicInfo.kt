package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * phone and address are ArrayLists because the edit-profile dialogs add to and remove from them in
 * place; brief is written back before the profile is saved.
 */
data class BasicInfo(
    @b_2("image")
    val image: String? = null,
    @b_2("brief")
    var brief: String? = null,
    @b_2("phone")
    val phone: ArrayList<String>? = null,
    @b_2("address")
    val address: ArrayList<String>? = null
)
