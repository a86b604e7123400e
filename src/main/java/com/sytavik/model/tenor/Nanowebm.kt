package com.sytavik.model.tenor

/**
 * Tiny resolution WebM video content.
 */
data class Nanowebm (
    val dims: List<Int>,

    val preview: String,

    val size: Int,

    val url: String
)
