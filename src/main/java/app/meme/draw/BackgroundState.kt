/*
 * Keeps a meme's background as observable Compose state that starts as null. The load listeners
 * write finished results into state, and cropTo replaces that value with a cropped copy of it.
 */
package app.meme.draw

import android.graphics.Rect
import androidx.compose.runtime.mutableStateOf
import meme.MemeResult
import meme.MemeResult.Frames
import meme.MemeResult.Image
import meme.cropToRect

class BackgroundState (
    val source: ImageSource,
    val animated:Boolean
){
    // templates background
    val state = mutableStateOf<MemeResult?>(null)

    /**
     * Does nothing until a result has loaded. It assigns a new result, so observers of state see
     * the crop.
     */
    fun cropTo(rect: Rect){
        val current =state.value ?: return

        state.value = when(current){
            is MemeResult.Frames -> {
                // Each frame is copied with only its image cropped, so its other fields carry over
                // unchanged.
                Frames(
                    frames = current.frames.map {
                        it.copy(
                            image = cropToRect(
                                it.image,
                                rect
                            )
                        )
                    }
                )
            }
            is MemeResult.Image -> {
                Image(cropToRect(current.image,rect))
            }
            // Empty has no pixels, so the same value is assigned back.
            MemeResult.Empty -> current
        }
    }
    sealed class ImageSource {
        class UrlSource(val url:String): ImageSource()
        class PathSource(val path:String): ImageSource()
    }
}
