/*
 * Describes one media variant by its dimensions, preview string, size and URL.
 */
package com.sytavik.model.tenor

data class Tinygif(
    val dims: List<Int>,
    val preview: String,
    val size: Int,
    val url: String
)
