/*
 * Declares Retrofit suspend calls to Tenor's trending, search and gifs endpoints. Each call sends
 * the Locale as a query parameter and returns a TenorGifResponse.
 */
package app.api

import com.sytavik.model.tenor.TenorGifResponse
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.Locale

/**
 * The Tenor GIF API (base URL https://g.tenor.com/v1/).
 */
interface TenorApi {
    @GET("trending")
    suspend fun trending(@Query("locale") locale: Locale): TenorGifResponse

    @GET("search")
    suspend fun search(@Query("q") query: String, @Query("locale") locale: Locale): TenorGifResponse

    @GET("gifs")
    suspend fun gifs(@Query("ids") ids: String, @Query("locale") locale: Locale): TenorGifResponse
}
