package stickers

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sytavik.pro.R

/**
 * Closes the stickers sheet; the label shows at most maxLines lines.
 */
@Composable
fun CloseStickersButton(maxLines: Int, onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss) {
        Text(stringResource(R.string.close), maxLines = maxLines)
    }
}
