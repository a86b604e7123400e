package meme.creator

import app.meme.draw.TransformableElement

internal class FlipVerticallyAction(private val state: TransformableElement) : () -> Unit {
    /**
     * state must be an ImageElement or the cast throws. Each call inverts flippedY.
     */
    override fun invoke() {
        (state as TransformableElement.ImageElement).flippedY = !state.flippedY
    }
}
