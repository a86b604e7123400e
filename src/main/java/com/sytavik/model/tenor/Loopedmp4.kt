/*
 * Holds one Tenor looped MP4 rendition, adding a duration to the GIF fields.
 */
package com.sytavik.model.tenor

data class Loopedmp4(
    val dims: List<Int>,
    val duration: Double,
    val preview: String,
    val size: Int,
    val url: String
)
