package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName as b_2

data class Email(
    @b_2("email")
    val email: String? = null
)
