package com.sytavik.model.tenor

/**
 * Medium size animated gif.
 */
data class Mediumgif (
    val dims: List<Int>,

    val preview: String,

    val size: Int,

    val url: String
)
