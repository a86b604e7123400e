/*
 * Draws a circle-shaped Material surface around the caller's content, centred inside a padded box
 * where all of it responds to clicks. When selected, the background is the current content colour
 * at 12% alpha; otherwise it is transparent. The caller's modifier goes on the outer surface,
 * while the click handler and padding go on the inner box.
 */
package app.imageurl

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ClickableSurface(
    selected: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // The selected flag only picks the surface colour: current content colour, or transparent.
    val color = if (selected) LocalContentColor.current.copy(alpha = 0.12f) else Color.Transparent

    Surface(
        modifier = modifier,
        shape = CircleShape,
        color = color,
    ) {
        // Clickable comes before padding, so taps on the padding also trigger onClick.
        Box(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(contentPadding),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}
