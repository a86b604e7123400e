package app.meme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Hands the same text, image, selected flag and click handler to NavItem.
 */
class ClickableRowWrapper(
    private val text: String,
    private val modifier: ImageVector,
    private val selected: Boolean,
    private val onClick : () -> Unit,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        ClickableRowContent(selected, onClick, modifier, text, changedFlags)()
    }
}
