/*
 * Bundles eleven non-null format records for one item into one immutable value, so building a
 * Media requires every format to be present.
 */
package com.sytavik.model.tenor

data class Media (
    val gif: Gif,
    val loopedmp4: Loopedmp4,
    val mediumgif: Mediumgif,
    val mp4: Mp4,
    val nanogif: Nanogif,
    val nanomp4: Nanomp4,
    val nanowebm: Nanowebm,
    val tinygif: Tinygif,
    val tinymp4: Tinymp4,
    val tinywebm: Tinywebm,
    val webm: Webm
)
