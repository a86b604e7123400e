package meme

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap

/**
 * A template as loaded, or a meme as rendered: the frames of a GIF or one image. Empty stands for
 * a template that has not loaded.
 */
sealed class MemeResult {
    class Frames(val frames: List<MemeFrame>) : MemeResult()
    class Image(val image: ImageBitmap) : MemeResult()
    object Empty : MemeResult()
}

/**
 * One GIF frame and how long it shows, in milliseconds.
 */
data class MemeFrame(val image: ImageBitmap, val delay: Int)

/**
 * The part of image inside rect; rect is clipped to the image first.
 */
fun cropToRect(image: ImageBitmap, rect: Rect): ImageBitmap {
    val r = Rect(rect)
    if (!r.intersect(0, 0, image.width, image.height) || r.isEmpty) return image
    if (r.width() == image.width && r.height() == image.height) return image
    return Bitmap.createBitmap(image.asAndroidBitmap(), r.left, r.top, r.width(), r.height())
        .asImageBitmap()
}
