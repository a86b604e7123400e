/*
 * Renders one entry of a preset color grid as a clickable circular swatch with a black outline. A
 * PresetItem holds the whole color list, the click callback and the current selection. invoke
 * takes a lazy item scope and an index, and the index picks the color. A selected swatch gets 2 dp
 * padding instead of 6 dp, so its circle fills more of the square cell and draws larger.
 */
package colorpicker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class PresetItem(
    val items: List<Color>,
    val onClick: (Color) -> Unit,
    val selectedColor: Color
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val color = items[index]
        // Remembered per callback and color, so the same click lambda is reused across
        // recompositions.
        val onItemClick = remember(onClick, color) {
            { onClick(color) }
        }
        // Alpha is ignored when matching the selected color
        val isSelected = color.red == selectedColor.red &&
            color.green == selectedColor.green &&
            color.blue == selectedColor.blue
        Box(
            Modifier
                .clickable(onClick = onItemClick)
                .aspectRatio(1.0f)
                .padding(if (isSelected) 2.dp else 6.dp)
                .clip(CircleShape)
                .background(color)
                .border(2.dp, Color.Black, CircleShape)
        )
    }
}
