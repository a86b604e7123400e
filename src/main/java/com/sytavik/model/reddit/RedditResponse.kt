/*
 * Nested Gson-mapped types mirror a Reddit listing: data holds children, and each child wraps one
 * post's fields.
 */
package com.sytavik.model.reddit

import com.google.gson.annotations.SerializedName

/**
 * Reddit listing response; only the fields used by the app are mapped.
 */
data class RedditResponse(
    var data: Data? = null,
) {
    data class Data(
        var children: List<Template>? = null,
    )

    data class Template(
        var data: TemplateData? = null,
    )

    /**
     * The JSON keys over_18 and is_video are mapped through SerializedName, and every field
     * defaults to null when its key is absent.
     */
    data class TemplateData(
        var id: String? = null,
        var title: String? = null,

        @SerializedName("over_18")
        var over18: Boolean? = null,
        var permalink: String? = null,
        var url: String? = null,
        @SerializedName("is_video")
        var isVideo: Boolean? = null,
        val thumbnail: String? = null,
    )
}
