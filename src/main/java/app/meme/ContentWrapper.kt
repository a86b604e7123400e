/*
 * Forwards row content unchanged to ContentCard, adding nothing of its own.
 */
package app.meme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("FunctionName")
@Composable
internal fun ContentWrapper(content: @Composable RowScope.() -> Unit) {
    ContentCard(content)
}
