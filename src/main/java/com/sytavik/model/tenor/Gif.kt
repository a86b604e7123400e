/*
 * Holds one Tenor GIF rendition's dimensions, preview, size and URL.
 */
package com.sytavik.model.tenor

data class Gif(
    val dims: List<Int>,
    val preview: String,
    val size: Int,
    val url: String
)
