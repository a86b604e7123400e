/*
 * Renders one theme dropdown item as HeaderText showing that theme's label.
 */
package app.meme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.sytavik.ui.ThemeMode

class ThemeMenuItemContent(
    private val theme: ThemeMode
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        HeaderText(theme.label)
    }

}
