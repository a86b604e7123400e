/*
 * Provides an empty composable for slots that take a lambda but should draw nothing.
 */
package app.ads

import androidx.compose.runtime.Composable

object PlaceholderHolder {
    val placeholder: @Composable () -> Unit = {}
}
