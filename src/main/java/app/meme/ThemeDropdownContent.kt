/*
 * Fills an open dropdown menu with one item for each ThemeMode value. Each item is labelled
 * through ThemeMenuItemContent. Clicking an item runs a ChooseThemeAction built from the coroutine
 * scope, the context, that item's theme and the menu's expanded state.
 */
package app.meme

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sytavik.ui.ThemeMode
import kotlinx.coroutines.CoroutineScope

class ThemeDropdownContent(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Items follow the enum's declaration order, so adding a ThemeMode constant adds a menu
        // item.
        ThemeMode.values().forEach { theme ->
            DropdownMenuItem(
                onClick = ChooseThemeAction(coroutineScope, context, theme, expanded)
            ) { ThemeMenuItemContent(theme)(this) }
        }
    }


}
