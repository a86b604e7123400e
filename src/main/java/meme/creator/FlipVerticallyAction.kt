package meme.creator

import app.meme.draw.TextElement

internal class FlipVerticallyAction(private val state: TextElement) : () -> Unit {
    /**
     * state must be a GradientElement or the cast throws. Each call inverts flippedY.
     */
    override fun invoke() {
        (state as TextElement.GradientElement).flippedY = !state.flippedY
    }
}
