package meme.creator

import app.meme.draw.TransformableElement

/**
 * Callback that stores a new width on an ImageElement.
 */
class ImageZoomChangeHandler(private val state: TransformableElement) : (Float) -> Unit {
    /**
     * Throws ClassCastException unless the element is an ImageElement.
     */
    override fun invoke(zoom: Float) {
        (state as TransformableElement.ImageElement).width = zoom
    }
}
