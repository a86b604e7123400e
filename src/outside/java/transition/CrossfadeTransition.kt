/*
 * Animates a Coil image result onto a target by crossfading from the drawable now shown to the new
 * one. Results served from the memory cache, and targets whose view is not visible, are applied
 * directly. In every other case the coroutine suspends until the CrossfadeDrawable reports that it
 * has ended. On cancellation or error, the animation is stopped before the exception is rethrown.
 * Equality depends only on the two constructor values.
 */
package transition

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.size.Scale
import coil.util.scale
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class CrossfadeTransition(
    val durationMillis: Int = 100,
    val preserveAlpha: Boolean = false
) : Transition {

    init {
        // A zero or negative duration fails at construction with IllegalArgumentException.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override suspend fun transition(target: TransitionTarget, result: ImageResult) {
        // Skip the transition if the request was fulfilled by the in-memory cache.
        if (result is SuccessResult && result.metadata.dataSource == DataSource.MEMORY_CACHE) {
            target.onSuccess(result.drawable)
            return // Exit this scope immediately.
        } else if (target.getView().visibility != View.VISIBLE) {
            when (result) {
                is SuccessResult -> target.onSuccess(result.drawable)
                is ErrorResult -> target.onError(result.drawable)
            }
            return // Exit this scope immediately.
        }

        var crossfadeDrawable: CrossfadeDrawable? = null
        try {
            suspendCancellableCoroutine<Unit> { cont ->
                val start = target.getDrawable()
                val end = result.drawable
                // fadeStart is false only for a success whose metadata has a placeholder memory
                // cache key; every error result gets fadeStart true. Targets that are not an
                // ImageView fall back to Scale.FILL.
                val drawable = CrossfadeDrawable(
                    start = start,
                    end = end,
                    scale = (target.getView() as? ImageView)?.scale ?: Scale.FILL,
                    durationMillis = durationMillis,
                    fadeStart = result !is SuccessResult || !result.metadata.isPlaceholderMemoryCacheKeyPresent,
                    preserveAlpha = preserveAlpha
                )
                // Saved outside the lambda so the catch block can reach it; it stays null if
                // construction throws.
                crossfadeDrawable = drawable

                // Resume the coroutine when the animation ends.
                drawable.callbacks.add(object : d4.b_2() {
                    override fun a(animatedDrawable: Drawable?) {
                        // Unregistering before resuming means a later end event cannot resume the
                        // continuation a second time, which would throw.
                        drawable.callbacks.remove(this)
                        cont.resume(Unit)
                    }
                })

                // Set the target drawable.
                when (result) {
                    is SuccessResult -> target.onSuccess(drawable)
                    is ErrorResult -> target.onError(drawable)
                }
            }
        } catch (throwable: Throwable) {
            // Ensure we call stop() even if this coroutine is cancelled.
            crossfadeDrawable?.stop()
            throw throwable
        }
    }

    /**
     * Equality and hashCode both use durationMillis and preserveAlpha, keeping them consistent.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is CrossfadeTransition &&
                durationMillis == other.durationMillis &&
                preserveAlpha == other.preserveAlpha
    }

    /**
     * Example: durationMillis 100 and preserveAlpha false give 31 * 100 + 1237 = 4337, since
     * false.hashCode() is 1237 on the JVM.
     */
    override fun hashCode() = 31 * durationMillis + preserveAlpha.hashCode()

    override fun toString() = "CrossfadeTransition(durationMillis=$durationMillis)"
}
