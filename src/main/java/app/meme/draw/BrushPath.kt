package app.meme.draw

import androidx.compose.ui.graphics.Path

/**
 * One brush stroke. The path object grows while the finger moves; revision goes up with each
 * replacement so the canvas redraws it.
 */
class BrushPath(val brush: Brush, val path: Path, val revision: Int, id: String) : Element(id)
