package app.meme.draw

import android.graphics.Rect
import androidx.compose.runtime.mutableStateOf
import template.ImageResult
import template.ImageResult.BitmapResult
import template.ImageResult.ListResult
import template.RectUtils

/**
 * Holds the background image source and its loaded result as Compose state.
 */
class BackgroundState (
    val source: ImageSource,
    val locked:Boolean
){
    // templates background
    val state = mutableStateOf<ImageResult?>(null)

    /**
     * Does nothing until a result has loaded. It assigns a new result, so observers of state see
     * the rescale.
     */
    fun scaleToRect(rect: Rect){
        val current =state.value ?: return

        state.value = when(current){
            is ImageResult.ListResult -> {
                ListResult(
                    items = current.items.map {
                        it.copy(
                            bounds = RectUtils.scale(
                                it.bounds,
                                rect
                            )
                        )
                    }
                )
            }
            is ImageResult.BitmapResult -> {
                BitmapResult(RectUtils.scale(current.bitmap,rect))
            }
        }
    }
    sealed class ImageSource {
        class UrlSource(val url:String): ImageSource()
        class PathSource(val path:String): ImageSource()
    }
}
