package com.sytavik.model.tenor

/**
 * Standard resolution video content.
 */
data class Mp4 (
    val dims: List<Int>,

    val duration: Double,

    val preview: String,

    val size: Int,

    val url: String
)
