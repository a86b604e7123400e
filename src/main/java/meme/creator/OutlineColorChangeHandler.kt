/*
 * Color callback that writes the picked color into a TextItem's shadowColor; any other element
 * type makes the cast throw.
 */
package meme.creator

import androidx.compose.ui.graphics.Color
import app.meme.draw.TransformableElement

internal class OutlineColorChangeHandler(private val element: TransformableElement) : (Color) -> Unit {
    override fun invoke(color: Color) {
        (element as TransformableElement.TextItem).shadowColor = color
    }
}
