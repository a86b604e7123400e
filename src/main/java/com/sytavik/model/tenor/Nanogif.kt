package com.sytavik.model.tenor

/**
 * Tiny resolution animated gif.
 */
data class Nanogif (
    val dims: List<Int>,

    val preview: String,

    val size: Int,

    val url: String
)
