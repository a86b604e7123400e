/*
 * Two Material alert dialogs that share the confirmation heading and the Yes/No buttons from
 * DialogTexts. In both, tapping outside or pressing No calls onDismiss, so only Yes ever reaches
 * onConfirm.
 */
package meme.creator

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

/**
 * Yes/No dialog titled "confirmation" that asks the question in title.
 */
@Composable
fun ConfirmDialog(title: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // The parameter called title becomes the dialog's body text. The heading is always the fixed
    // confirmation string.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = DialogTexts.confirmationContent,
        text = { Text(title) },
        confirmButton = { TextButton(onClick = onConfirm, content = DialogTexts.yesContent) },
        dismissButton = { TextButton(onClick = onDismiss, content = DialogTexts.noContent) }
    )
}

/**
 * Asks whether to go back; Yes runs onConfirm.
 */
@Composable
fun BackConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit = {}) {
    // onDismiss defaults to doing nothing, so without it, No and outside taps leave the dialog up
    // for as long as the caller keeps showing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = DialogTexts.confirmationContent,
        text = DialogTexts.goBackContent,
        confirmButton = { TextButton(onClick = onConfirm, content = DialogTexts.yesContent) },
        dismissButton = { TextButton(onClick = onDismiss, content = DialogTexts.noContent) }
    )
}
