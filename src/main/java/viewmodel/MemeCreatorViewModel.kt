package viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.ads.PreviewMemeState
import app.meme.draw.BackgroundState
import app.meme.draw.MemeGenerator

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

internal class MemeCreatorViewModel(
    imageSource: BackgroundState.ImageSource,
    animated: Boolean
) : ViewModel() {
    val generator = MemeGenerator(imageSource, animated)
    val image = mutableStateOf<PreviewMemeState?>(null)
    val generateJob = mutableStateOf<Job?>(null)

    /**
     * Cancels the current job with reason as the cancellation message; does nothing when no job is
     * set.
     */
    fun cancelGenerating(reason: String) {
        generateJob.value?.cancel(reason)
    }
}
