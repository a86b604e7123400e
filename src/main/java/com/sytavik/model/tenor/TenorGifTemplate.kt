/*
 * Holds a GIF's id, title, link and three sized URLs.
 */
package com.sytavik.model.tenor

data class TenorGifTemplate(
    val id: String,
    val title: String,
    val url: String,
    private val originalGifUrl: String,
    private val mediumGifUrl: String,
    private val tinyGifUrl: String
) {
    /**
     * The medium URL serves as the default, and the original URL stays private.
     */
    val defaultGifUrl = mediumGifUrl
    val thumbnailGifUrl = tinyGifUrl
}
