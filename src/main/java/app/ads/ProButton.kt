package app.ads

import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.pro.ProComposables

/**
 * The "get pro" button, shown only while visible (on a free build).
 */
@Composable
fun ProButton(
    modifier: Modifier,
    visible: Boolean,
    onClick: () -> Unit,
) {
    if (visible) {
        Button(onClick = onClick, modifier = modifier, content = ProComposables.getProButtonContent)
    }
}
