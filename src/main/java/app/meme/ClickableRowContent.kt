/*
 * Draws a circle-clipped, clickable row with an icon; invoking an instance emits it into the
 * current composition. When selected, the row also gets a faint tint drawn from the current
 * content color, wider horizontal padding (12dp instead of 6dp) and the text label after the icon.
 * animateContentSize eases the width change as the label and padding appear or disappear.
 */
package app.meme

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Icon row whose label appears only when selected.
 */
class ClickableRowContent(
    private val selected: Boolean,
    private val onClick : () -> Unit,
    private val icon: ImageVector,
    private val text: String,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        // Modifier order matters: clip comes first so the tint and click ripple stay inside the
        // circle, and animateContentSize sits before padding so the padding change is animated
        // too.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(1.dp),
            modifier = Modifier
                .clip(CircleShape)
                .let { if (selected) it.background(LocalContentColor.current.copy(alpha = 0.12f)) else it }
                .clickable(onClick=onClick)
                .animateContentSize()
                .padding(
                    horizontal = if (selected) 12.dp else 6.dp,
                    vertical = 6.dp
                )
        ) {

            // The text doubles as the icon's content description, so the icon keeps an accessible
            // label while the Text below is hidden.
            Icon(icon, text)

            if (selected) {

                Text(
                    text=text,
                    style = MaterialTheme.typography.subtitle2,
                )
            }
        }
    }
}
