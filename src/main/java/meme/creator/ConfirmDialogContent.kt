/*
 * Holds a confirmation text and its two callbacks; invoking the object renders ConfirmDialog with
 * them.
 */
package meme.creator

import androidx.compose.runtime.Composable

class ConfirmDialogContent (
    val text: String,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,


) {



    @Composable
    operator fun invoke() {

        ConfirmDialog(
            text,
            onConfirm,
            onDismiss
        )

    }
}
