/*
 * Returns a click handler that opens the drawer in a new coroutine, since open() suspends.
 */
package app.meme

import androidx.compose.material.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("FunctionName")
internal fun OpenDrawerOnClick(
    drawerState: DrawerState,
    coroutineScope: CoroutineScope
): () -> Unit = {
    coroutineScope.launch {
        drawerState.open()
    }
}
