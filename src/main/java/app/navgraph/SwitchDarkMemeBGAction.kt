/*
 * A DataStore edit transform that stores the dark meme background flag that darkMemeBGFlow reads
 * back.
 */
package app.navgraph

import androidx.datastore.preferences.core.MutablePreferences

class SwitchDarkMemeBGAction(private val enabled: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[darkMemeBgKey] = enabled
    }
}
