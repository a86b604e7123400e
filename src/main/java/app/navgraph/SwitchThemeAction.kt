/*
 * An edit transform that saves the theme as its ordinal under themeKey, which is the form
 * themeFlow indexes back into ThemeMode.
 */
package app.navgraph

import androidx.datastore.preferences.core.MutablePreferences
import com.sytavik.ui.ThemeMode

class SwitchThemeAction(private val theme: ThemeMode) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[themeKey] = theme.ordinal
    }
}
