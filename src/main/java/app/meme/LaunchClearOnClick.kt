package app.meme

import c0.t4_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each call of the returned handler launches a new coroutine, which is cancelled along with
 * coroutineScope.
 */
@Suppress("FunctionName")
internal fun LaunchClearOnClick(
    drawerState: t4_2,
    coroutineScope: CoroutineScope
): () -> Unit = {
    coroutineScope.launch {
        drawerState.open()
    }
}
