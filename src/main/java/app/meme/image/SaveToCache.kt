/*
 * Writes a MemeResult to a file in the app's cache directory on the IO dispatcher and returns the
 * file's path. A single image becomes a full-quality PNG. A frame list becomes a GIF sized by its
 * first frame. Any exception is printed and turned into null. An existing file with the same name
 * is overwritten.
 */
package app.meme.image

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import com.squareup.gifencoder.GifEncoder
import com.squareup.gifencoder.ImageOptions
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import meme.MemeResult

/**
 * Writes the meme to cacheDir/<name>.png, or <name>.gif for frames (looping forever). Returns the
 * path, or null when there is nothing to write or writing failed.
 */
suspend fun Context.saveToCache(name: String, result: MemeResult): String? = withContext(Dispatchers.IO) {
    try {
        when (result) {
            is MemeResult.Image -> File(cacheDir, "$name.png").also { file ->
                FileOutputStream(file).use { result.image.asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.path
            is MemeResult.Frames -> {
                // With no frames there is nothing to size the GIF by, so the call returns null
                // before any file is created.
                val first = result.frames.firstOrNull()?.image ?: return@withContext null
                File(cacheDir, "$name.gif").also { file ->
                    FileOutputStream(file).use { out ->
                        val encoder = GifEncoder(out, first.width, first.height, 0)
                        // Frames are encoded in list order, each with its own delay. For example,
                        // a delay of 100 becomes 100 ms.
                        for (frame in result.frames) {
                            encoder.addImage(
                                frame.image.argb(), frame.image.width,
                                ImageOptions().setDelay(frame.delay.toLong(), TimeUnit.MILLISECONDS)
                            )
                        }
                        // finishEncoding writes the end of the GIF, so it must run before use
                        // closes the stream.
                        encoder.finishEncoding()
                    }
                }.path
            }
            MemeResult.Empty -> null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Copies the pixels into one packed ARGB array, with the row stride equal to width. This is the
 * layout that addImage takes together with the width.
 */
private fun ImageBitmap.argb(): IntArray =
    IntArray(width * height).also { asAndroidBitmap().getPixels(it, 0, width, 0, 0, width, height) }
