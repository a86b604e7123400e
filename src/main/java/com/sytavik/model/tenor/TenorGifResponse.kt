/*
 * Pairs a list of Result entries with a next string value.
 */
package com.sytavik.model.tenor

data class TenorGifResponse(
    val next: String,
    val results: List<Result>
)
