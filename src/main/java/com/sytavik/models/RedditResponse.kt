/*
 * Nested nullable classes that Gson fills from JSON: the top-level data holds children, and each
 * child's data holds one item's fields.
 */
package com.sytavik.models

import com.google.gson.annotations.SerializedName

data class RedditResponse(
        var data: Data? = null
) {
        data class Data(
                var children: List<Template>? = null
        )

        data class Template(
                var data: TemplateData? = null
        )

        /**
         * SerializedName binds the snake_case JSON keys over_18 and is_video to these camelCase
         * properties.
         */
        data class TemplateData(
                var title: String? = null,
                @SerializedName("over_18")
                var over18: Boolean? = null,
                var permalink: String? = null,
                var url: String? = null,
                @SerializedName("is_video")
                var isVideo: Boolean? = null,
                val thumbnail: String? = null
        )
}
