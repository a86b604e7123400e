package com.sytavik.model.tenor

/**
 * Tiny resolution video content.
 */
data class Nanomp4 (
    val dims: List<Int>,

    val duration: Double,

    val preview: String,

    val size: Int,

    val url: String
)
