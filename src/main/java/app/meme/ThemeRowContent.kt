/*
 * Draws the theme settings row: a heading, then a clickable group with the current theme's label,
 * a dropdown of all themes and an arrow. One remembered expanded flag drives all of them. Tapping
 * the group opens the menu, a dismiss request closes it, the dropdown items receive the same flag,
 * and the arrow rotates with it. The shown mode is collected from themeFlow, so it follows stored
 * changes without any manual refresh.
 */
package app.meme

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navgraph.themeFlow
import com.sytavik.pro.R
import com.sytavik.ui.ThemeMode
import kotlinx.coroutines.CoroutineScope

class ThemeRowContent(
    private val context: Context,
    private val coroutineScope: CoroutineScope
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        HeaderText(stringResource(R.string.theme))
        // remember keeps the open/closed flag across recompositions. The menu starts closed.
        val expanded : MutableState<Boolean> = remember { mutableStateOf(false) }

        // clickable comes before padding, so the 4dp padding is part of the tappable area.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier
                .clickable(
                    onClick = OpenMenuAction(expanded)
                ).padding(4.dp)

        ) {
            // Keying remember on context keeps the same flow across recompositions and rebuilds it
            // only for a new context. Light is shown until the flow first emits.
            val mode : ThemeMode by remember(context) { themeFlow(context) }.collectAsState(
                ThemeMode.Light
            )

            // Placed inside the Row so the menu anchors to this group. Its visibility reads the
            // shared flag directly.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = CloseMenuAction(expanded)
            ) {
                // Passes the same expanded state the row opens, so the item actions act on this
                // menu's flag.
                ThemeDropdownContent(coroutineScope, context, expanded)(this)
            }

            HeaderText(mode.label)

            // The arrow turns smoothly between 0° when closed and 180° when open.
            val arrowRotation by animateFloatAsState( if (expanded.value) 180f else 0f )

            // A null description marks the arrow as decorative, since the label beside it already
            // names the mode.
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null,
                modifier = Modifier.rotate(arrowRotation)
            )
        }
    }

    companion object {
        @JvmStatic
        fun setState(state: MutableState<Boolean>, value: Boolean) {
            // Writing value triggers recomposition of every reader of this state, for example the
            // menu and the arrow.
            state.value = value
        }
    }
}
