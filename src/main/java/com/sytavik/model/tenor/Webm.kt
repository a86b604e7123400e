/*
 * Describes a media variant by its dimensions, preview, size and URL.
 */
package com.sytavik.model.tenor

data class Webm(
    val dims: List<Int>,
    val preview: String,
    val size: Int,
    val url: String
)
