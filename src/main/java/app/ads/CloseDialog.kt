package app.ads

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun CloseDialog(
    visible: Boolean,
    onClose: (Boolean) -> Unit
) {
    // Remembered per onClose so BackHandler keeps a stable callback; a back press reports false,
    // and only while the dialog is visible.
    val onDismiss = remember(onClose) { { onClose(false) } }
    BackHandler(enabled = visible, onBack = onDismiss)
}
