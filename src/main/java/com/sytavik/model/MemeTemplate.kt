/*
 * Wraps the four template sources in one sealed type so a single list can mix them. Each case
 * passes an id from its own template up to the shared id.
 */
package com.sytavik.model

import com.sytavik.model._default.Template
import com.sytavik.model.reddit.RedditResponse
import com.sytavik.model.storage.StorageTemplate
import com.sytavik.model.tenor.TenorGifTemplate

sealed class MemeTemplate(val id: String) {
    data class Default(val template: Template) : MemeTemplate(template.id)
    /**
     * A Reddit template without data gets an empty id.
     */
    data class Reddit(val template: RedditResponse.Template) : MemeTemplate(template.data?.id.orEmpty())
    data class Storage(val template: StorageTemplate) : MemeTemplate(template.id)
    data class TenorGif(val template: TenorGifTemplate) : MemeTemplate(template.id)
}
