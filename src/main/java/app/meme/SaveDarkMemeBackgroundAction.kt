/*
 * Saves the dark meme background choice. Invoking it edits the settings DataStore reached through
 * the application context, using SwitchDarkMemeBGAction(enabled) as the transform. It suspends
 * until the edit finishes, so it has to run inside a coroutine.
 */
package app.meme

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.navgraph.settingsDataStore
import app.navgraph.SwitchDarkMemeBGAction
import kotlinx.coroutines.CoroutineScope

class SaveDarkMemeBackgroundAction(
    private val context: Context,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        context.applicationContext.settingsDataStore
        .edit(
            transform = SwitchDarkMemeBGAction(enabled)
        )
    }
}
