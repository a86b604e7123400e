/*
 * Shows a back-confirmation dialog whose confirm action runs onClose.
 */
package meme.creator

import androidx.compose.runtime.Composable

@Composable
fun CloseablePanel(
    id: String, onClose: () -> Unit
) {
    BackConfirmDialog(onConfirm = onClose)
}
