package app.navgraph

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.sytavik.ui.ThemeMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The top-level delegate keeps one DataStore per process for the "settings" file.
 */
val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

val darkMemeBgKey = booleanPreferencesKey("darkMemeBG")
fun darkMemeBGFlow(context: Context): Flow<Boolean> =
    context.applicationContext.settingsDataStore.data.map { it[darkMemeBgKey] ?: false }

/**
 * Stored as the enum ordinal: reordering ThemeMode changes saved meanings, and an out-of-range
 * value throws on lookup. Missing values fall back to FollowSystem.
 */
val themeKey = intPreferencesKey("theme")
fun themeFlow(context: Context): Flow<ThemeMode> =
    context.applicationContext.settingsDataStore.data.map { ThemeMode.values()[it[themeKey] ?: ThemeMode.FollowSystem.ordinal] }
