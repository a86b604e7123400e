/*
 * Wraps three TenorApi calls (trending, search and lookup by ids), each sent with the device's
 * default locale and converted by toTemplates. Any exception becomes null, so callers must treat
 * null as a failed request.
 */
package app.repository

import com.sytavik.model.tenor.TenorGifTemplate
import com.sytavik.model.tenor.toTemplates

import app.api.TenorApi

import java.util.Locale

class TenorGifTemplatesRepository(val api: TenorApi) {


    suspend fun getTrending(): List<TenorGifTemplate>? =
        try {
            // The locale is read on each call, so a change of device locale applies from the next
            // request.
            api.trending(locale = Locale.getDefault()).toTemplates()
        } catch (e: Exception) {
            null
        }

    suspend fun getSearchResults(query: String): List<TenorGifTemplate>? =
        try {
            api.search(query = query, Locale.getDefault()).toTemplates()
        } catch (e: Exception) {
            null
        }

    /**
     * ids is sent as the ids parameter, not as a search query.
     */
    suspend fun getGIFs(ids: String): List<TenorGifTemplate>? =
        try {
            api.gifs(ids = ids, Locale.getDefault()).toTemplates()
        } catch (e: Exception) {
            null
        }
}
