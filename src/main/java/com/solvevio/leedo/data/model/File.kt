package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName as b_2

data class File(
    @b_2("url")
    val url: String? = null
)
