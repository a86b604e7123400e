/*
 * Describes one media variant with dimensions, duration, preview, size and URL.
 */
package com.sytavik.model.tenor

data class Tinymp4(
    val dims: List<Int>,
    val duration: Double,
    val preview: String,
    val size: Int,
    val url: String
)
