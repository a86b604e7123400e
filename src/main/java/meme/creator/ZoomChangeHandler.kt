/*
 * A (Float) -> Unit callback that forwards each zoom value to CanvasState.updateImage.
 */
package meme.creator

import app.meme.draw.CanvasState

internal class ZoomChangeHandler(
    private val canvasState: CanvasState
) : (Float) -> Unit {
    override fun invoke(zoom: Float) {
        canvasState.updateImage(zoom = zoom)
    }
}
