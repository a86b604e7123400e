/*
 * Connects a Glide bitmap request to the meme background. A ready bitmap is wrapped as an Image
 * result, passed to onLoaded and then stored in the shared BackgroundState. A failed load, or a
 * null resource, calls onError instead.
 */
package app.meme.draw

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import androidx.compose.ui.graphics.asImageBitmap
import meme.MemeResult
import meme.MemeResult.Image

internal class BitmapLoadListener(
    private val onError: () -> Unit,
    private val background: BackgroundState,
    private val onLoaded: (MemeResult) -> Unit
) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        onError()
        // Returning true tells Glide the event is handled, so the target's own callback is not
        // called.
        return true
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // A null resource goes to onError.
        if (resource != null) {
            val value = Image(resource.asImageBitmap())
            onLoaded(value)
            // onLoaded has already run with the value, so during that callback state still holds
            // the previous result.
            background.state.value = value
        } else {
            onError()
        }

        return true
    }

}
