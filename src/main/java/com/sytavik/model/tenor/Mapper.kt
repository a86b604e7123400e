/*
 * Converts each Tenor response result into a TenorGifTemplate, keeping their order.
 */
package com.sytavik.model.tenor

fun TenorGifResponse.toTemplates(): List<TenorGifTemplate> {
    // The original, medium and tiny GIF URLs all come from the first media entry.
    return this.results.map { result ->
        TenorGifTemplate(
            id = result.id,
            url = result.url,
            title = result.title,
            originalGifUrl = result.media[0].gif.url,
            mediumGifUrl = result.media[0].mediumgif.url,
            tinyGifUrl = result.media[0].tinygif.url
        )
    }
}
