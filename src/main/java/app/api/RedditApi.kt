package app.api

import com.sytavik.model.reddit.RedditResponse
import retrofit2.http.GET

/**
 * The Reddit listing of meme templates (base URL https://www.reddit.com).
 */
interface RedditApi {
    @GET("r/MemeTemplatesOfficial/top.json?limit=100")
    suspend fun fetchTemplates(): RedditResponse
}
