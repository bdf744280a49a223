package com.solvevio.leedo.data.model

/**
 * One entry of the contact options spinner; an iconResource of 0 means no icon.
 */
data class Option(
    val text: String,
    val iconResource: Int
)
