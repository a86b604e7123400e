/*
 * Fetches Reddit posts through RedditApi and keeps only those whose url ends in .png, .jpg, .jpeg
 * or .gif, ignoring case. Null stands for failure, kept apart from an empty list.
 */
package app.repository

import com.sytavik.model.reddit.RedditResponse

import app.api.RedditApi

class RedditTemplatesRepository(val api : RedditApi) {

    suspend fun fetchFromNetwork(): List<RedditResponse.Template>? {
        return try {
            api.fetchTemplates()
                .data?.children
                ?.filter {// keep only safe, non-video png/jpg/jpeg/gif posts
                    // Comparing with false drops posts whose isVideo, over18 or url is null, not
                    // just those flagged true.
                    it.data?.isVideo == false && it.data?.over18 == false && (it.data?.url?.let {
                        it.endsWith(".png", ignoreCase = true) ||
                                it.endsWith(".jpg", ignoreCase = true) ||
                                it.endsWith(".jpeg", ignoreCase = true) ||
                                it.endsWith(".gif", ignoreCase = true)
                    } ?: false)
                }
        } catch (e: Exception) {

            // Any exception from the fetch or the filter yields null; null data or children also
            // yield null.
            return null
        }
    }
}
