/*
 * Holds a settings row and a menu action, both of which write to the settings DataStore from a
 * coroutine. The row's switch reads its state from darkMemeBGFlow and saves each change through
 * SaveDarkMemeBackgroundAction. ChooseThemeAction stores a theme through SwitchThemeAction.
 */
package app.meme

import android.content.Context
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.datastore.preferences.core.edit
import app.navgraph.SwitchThemeAction
import app.navgraph.darkMemeBGFlow
import app.navgraph.settingsDataStore
import com.sytavik.pro.R
import com.sytavik.ui.ThemeMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Settings row with the switch for the creator's dark meme background, stored in the settings
 * DataStore.
 */
@Composable
fun DarkMemeRow(context: Context, scope: CoroutineScope) {
    HeaderText(stringResource(R.string.dark_meme_background))
    // remember keyed on context builds the flow once per context, so a recomposition does not
    // restart collection. The switch shows false until the first value arrives.
    val enabled by remember(context) { darkMemeBGFlow(context) }.collectAsState(false)
    Switch(
        checked = enabled,
        onCheckedChange = { scope.launch { SaveDarkMemeBackgroundAction(context, it)(this) } }
    )
}

/**
 * Theme menu item click: stores the theme and closes the menu.
 */
class ChooseThemeAction(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val theme: ThemeMode,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // launch returns at once, so the menu closes before the theme write has finished.
        coroutineScope.launch {
            context.applicationContext.settingsDataStore.edit(SwitchThemeAction(theme))
        }
        expanded.value = false
    }
}
