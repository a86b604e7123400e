package app.meme.draw

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import template.ImageResult
import template.ImageResult.BitmapResult

internal class BitmapLoadListener(
    private val onError: () -> Unit,
    private val manager: BackgroundState,
    private val onLoaded: (ImageResult) -> Unit
) : RequestListener<Any> {
    /**
     * Returning true keeps Glide from passing the failure on to the target.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Any>?,
        isFirstResource: Boolean
    ): Boolean {
        onError()
        return true
    }

    override fun onResourceReady(
        resource: Any?,
        model: Any?,
        target: Target<Any>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // A null resource goes to onError. A non-Bitmap resource throws ClassCastException.
        val res = resource as Bitmap?
        if (res != null) {
            val value = BitmapResult(p0.b_2.g(res))
            // The callback runs before the state write, and both run on the thread that delivered
            // the resource.
            onLoaded(value)
            manager.state.value = value
        } else {
            onError()
        }

        return true
    }

}
