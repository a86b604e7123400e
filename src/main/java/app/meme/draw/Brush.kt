package app.meme.draw

import androidx.compose.ui.graphics.Color

/**
 * Stroke width in pixels and colour of the drawing brush.
 */
data class Brush(val size: Float, val color: Color)
