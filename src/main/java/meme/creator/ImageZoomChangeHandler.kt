package meme.creator

import app.meme.draw.TransformableElement

/**
 * Callback that stores a new width on a ImageElement.
 */
class ImageZoomChangeHandler(private val state: TransformableElement) : (Float) -> Unit {
    /**
     * Throws ClassCastException unless the element is a ImageElement.
     */
    override fun invoke(zoom: Float) {
        (state as TransformableElement.ImageElement).width = zoom
    }
}
