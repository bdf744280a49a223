package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * The envelope of every answer from the server; callers unwrap data.
 */
data class BaseResponse<T>(
    @b_2("data")
    val data: T? = null,
    @b_2("message")
    val message: String? = null,
    @b_2("status")
    val status: Boolean? = null
)
