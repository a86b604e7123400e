package viewmodel

import app.ads.PreviewMemeState
import app.meme.draw.BackgroundState
import app.meme.draw.MemeGenerator

import g0.x1_2

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

import m3.w_2

internal class MemeCreatorViewModel(
    imageSource: BackgroundState.ImageSource,
    enabled: Boolean
) : w_2() {
    val generator = MemeGenerator(imageSource, enabled)
    val image = x1_2.d<PreviewMemeState?>(null, null, 2)
    val messageState = x1_2.d<Job?>(null, null, 2)

    /**
     * Cancels the current job with message as the cancellation reason; does nothing when no job is
     * set.
     */
    fun postMessage(message: String) {
        messageState.value?.cancel(message)
    }
}
