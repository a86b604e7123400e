/*
 * Color callback that passes each picked color as the tint argument of canvasState.updateImage.
 */
package meme.creator

import androidx.compose.ui.graphics.Color
import app.meme.draw.CanvasState

internal class SelectedImageTintHandler(
    private val canvasState: CanvasState
) : (Color) -> Unit {
    override fun invoke(color: Color) {
        canvasState.updateImage(tint = color)
    }
}
