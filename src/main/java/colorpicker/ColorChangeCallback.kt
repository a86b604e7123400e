/*
 * A zero-argument callable that passes its stored color to onColorChange when invoked.
 */
package colorpicker

import androidx.compose.ui.graphics.Color

class ColorChangeCallback(
    val onColorChange: (Color) -> Unit,
    val color: Color
) : () -> Unit {
    override fun invoke() = onColorChange(color)
}
