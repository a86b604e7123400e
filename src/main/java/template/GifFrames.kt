/*
 * Turns a Glide GifDrawable into MemeFrame bitmaps with their delays, by feeding the drawable's
 * raw bytes to a separate StandardGifDecoder backed by Glide's bitmap pool.
 */
package template

import android.content.Context
import androidx.compose.ui.graphics.asImageBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import com.bumptech.glide.load.resource.gif.GifDrawable
import meme.MemeFrame

/**
 * Decodes every frame of the GIF with its delay. Each frame is copied, because the decoder reuses
 * its bitmap.
 */
fun GifDrawable.decodeFrames(context: Context): List<MemeFrame> {
    val decoder = StandardGifDecoder(GifBitmapProvider(Glide.get(context).bitmapPool))
    // duplicate() gives its own position, so rewinding and reading all bytes leave the drawable's
    // buffer position unchanged.
    decoder.read(buffer.duplicate().apply { rewind() }.let { ByteArray(it.remaining()).also(it::get) })
    val frames = ArrayList<MemeFrame>(decoder.frameCount)
    for (i in 0 until decoder.frameCount) {
        // The decoder must advance onto a frame before its delay and bitmap are read.
        decoder.advance()
        val delay = decoder.nextDelay
        // A frame that fails to decode is skipped, so the list can be shorter than frameCount.
        val bitmap = decoder.nextFrame ?: continue
        // A bitmap with no config is copied as ARGB_8888.
        frames.add(MemeFrame(bitmap.copy(bitmap.config ?: android.graphics.Bitmap.Config.ARGB_8888, false).asImageBitmap(), delay))
    }
    decoder.clear()
    return frames
}
