package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName

/**
 * The envelope of every answer from the server; callers unwrap data.
 */
data class BaseResponse<T>(
    @SerializedName("data")
    val data: T? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Boolean? = null
)
