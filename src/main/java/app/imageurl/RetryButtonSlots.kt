/*
 * Keeps one shared RowScope lambda that draws the "Retry" label in a button slot.
 */
package app.imageurl

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material.Text

object RetryButtonSlots {

    val retryButtonContent: @Composable RowScope.() -> Unit = {
        Text("Retry")
    }
}
