/*
 * Collects the stored theme mode as Compose state, resolves it to a dark flag and hands
 * MaterialTheme one of two fixed palettes.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.navgraph.themeFlow
import com.sytavik.ui.ThemeMode

/**
 * The two palettes share primaryVariant and secondary and differ only in primary.
 */
private val LightColors = lightColors(
    primary = Color(0xFF6200EE),
    primaryVariant = Color(0xFF3700B3),
    secondary = Color(0xFF03DAC5),
)

private val DarkColors = darkColors(
    primary = Color(0xFFBB86FC),
    primaryVariant = Color(0xFF3700B3),
    secondary = Color(0xFF03DAC5),
)

/**
 * Light, Dark or the system's choice, as stored in the settings DataStore.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current
    // The flow is remembered per context, so it is not rebuilt on each recomposition. Until it
    // first emits, the mode is FollowSystem, so the first frame uses the system setting.
    val mode by remember(context) { themeFlow(context) }.collectAsState(ThemeMode.FollowSystem)
    val dark = when (mode) {
        ThemeMode.Light -> false
        ThemeMode.Dark -> true
        // Only this case depends on the device setting; Light and Dark ignore it.
        ThemeMode.FollowSystem -> isSystemInDarkTheme()
    }
    MaterialTheme(colors = if (dark) DarkColors else LightColors, content = content)
}
