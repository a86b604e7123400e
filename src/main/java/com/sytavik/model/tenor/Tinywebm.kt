/*
 * Has the same four fields as Tinygif: dimensions, preview, size and URL.
 */
package com.sytavik.model.tenor

data class Tinywebm(
    val dims: List<Int>,
    val preview: String,
    val size: Int,
    val url: String
)
