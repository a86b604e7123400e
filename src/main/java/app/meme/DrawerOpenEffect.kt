/*
 * Suspends until the scaffold's drawer finishes opening; call from a coroutine.
 */
package app.meme

import androidx.compose.material.ScaffoldState

suspend fun DrawerOpenEffect(scaffoldState: ScaffoldState) {
    scaffoldState.drawerState.open()
}
