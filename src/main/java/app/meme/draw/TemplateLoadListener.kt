package app.meme.draw

import android.content.Context
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import template.ImageResult
import template.ImageResult.ListResult
import template.loadTemplates
import we.n0_2

class TemplateLoadListener(
    private val onError: () -> Unit,
    private val scope: CoroutineScope,
    private val manager: BackgroundState,
    private val context: Context,
    private val onLoaded: (ImageResult) -> Unit
) : RequestListener<Any> {
    /**
     * Returning true keeps Glide from passing the failure on to the target. onError is the only
     * failure path.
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
        // A non-null resource of another type throws ClassCastException here.
        val res = resource as n5.c_2?

        if (res != null) {
            scope.launch {
                // Template loading runs in the n0_2.c context. onLoaded and the state write resume
                // in the scope's own context.
                val outputs = withContext(n0_2.c) {
                    res.loadTemplates(context)
                }
                val value = ListResult(outputs)
                // The callback runs before the state write, so it cannot yet see the new value in
                // manager.
                onLoaded(value)
                manager.state.value = value
            }
        } else {
            onError()
        }
        return true
    }

}
