package app.meme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Hands the same text, icon, selected flag and click handler to ClickableRowContent.
 */
class ClickableRowWrapper(
    private val text: String,
    private val icon: ImageVector,
    private val selected: Boolean,
    private val onClick : () -> Unit,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        ClickableRowContent(selected, onClick, icon, text, changedFlags)()
    }
}
