/*
 * Gson model holding one url, read from the JSON key url.
 */
package com.solvevio.leedo.data.model

import com.google.gson.annotations.SerializedName

data class File(
    @SerializedName("url")
    val url: String? = null
)
