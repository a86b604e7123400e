package meme.creator

import app.meme.draw.TextElement

/**
 * Callback that stores a new width on a GradientElement.
 */
class ImageZoomChangeHandler(private val state: TextElement) : (Float) -> Unit {
    /**
     * Throws ClassCastException unless the element is a GradientElement.
     */
    override fun invoke(zoom: Float) {
        (state as TextElement.GradientElement).width = zoom
    }
}
