/*
 * Draws the generator's current canvas size, crop rect, background color, layers and background
 * result into a bitmap, caches it, and writes each preview state into the view model's image
 * state. A Placeholder appears first. Then either an image preview of the saved file appears, or a
 * text preview appears when saving returns null. The flow is cold and runs entirely inside
 * invoke's collect call.
 */
package viewmodel

import android.content.Context

import app.ads.PreviewMemeState
import app.meme.draw.drawMeme
import app.meme.image.saveToCache
import meme.MemeResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

internal class GenerateMemePreview(
    private val viewModel: MemeCreatorViewModel,
    private val context: Context
) {
    suspend operator fun invoke() {
        viewModel.generator.run {
            flow<PreviewMemeState> {
                emit(PreviewMemeState.Placeholder)
                drawMeme(
                    context,
                    canvasSize.value,
                    cropRect(context),
                    backgroundColor.value,
                    layers(),
                    background.value.state.value ?: MemeResult.Empty
                ).let { bitmap ->
                    // Saving runs on the IO dispatcher and yields the file path, or null on failure
                    context.saveToCache("temp", bitmap)
                        ?.also { file ->
                            println(file)
                            emit(PreviewMemeState.ImagePreview(file))
                        } ?: emit(PreviewMemeState.TextPreview("Could not save image!"))
                }
            }.collect(object : FlowCollector<PreviewMemeState> {
                // Each value overwrites the previous one, so observers see Placeholder replaced by
                // the final preview.
                override suspend fun emit(value: PreviewMemeState) {
                    viewModel.image.value = value
                }
            })
        }
    }
}
