/*
 * Provides a composable lambda that draws a lone "#" text in the theme's subtitle1 typography.
 */
package colorpicker

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object HashLabels {
    val hashLabel: @Composable () -> Unit = {
        Text("#", style = MaterialTheme.typography.subtitle1)
    }
}
