package app.meme.draw

import android.content.Context
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.load.resource.gif.GifDrawable
import kotlinx.coroutines.Dispatchers
import meme.MemeResult
import meme.MemeResult.Frames
import template.decodeFrames

class GifLoadListener(
    private val onError: () -> Unit,
    private val scope: CoroutineScope,
    private val background: BackgroundState,
    private val context: Context,
    private val onLoaded: (MemeResult) -> Unit
) : RequestListener<GifDrawable> {
    /**
     * Returning true keeps Glide from passing the failure on to the target. onError is the only
     * failure path.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<GifDrawable>?,
        isFirstResource: Boolean
    ): Boolean {
        onError()
        return true
    }

    override fun onResourceReady(
        resource: GifDrawable?,
        model: Any?,
        target: Target<GifDrawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        if (resource != null) {
            scope.launch {
                // Template loading runs in the IO context. onLoaded and the state write resume
                // in the scope's own context.
                val outputs = withContext(Dispatchers.IO) {
                    resource.decodeFrames(context)
                }
                val value = Frames(outputs)
                // The callback runs before the state write, so it cannot yet see the new value in
                // background.
                onLoaded(value)
                background.state.value = value
            }
        } else {
            onError()
        }
        return true
    }

}
