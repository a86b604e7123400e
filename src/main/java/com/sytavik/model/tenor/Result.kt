/*
 * Holds one search result entry: identifiers, links, share count, tags and its media variants.
 */
package com.sytavik.model.tenor

data class Result(
    val composite: Any?,
    val created: Double,
    val hasaudio: Boolean,
    val id: String,
    val itemurl: String,
    val media: List<Media>,
    val shares: Int,
    val tags: List<Any>,
    val title: String,
    val url: String
)
