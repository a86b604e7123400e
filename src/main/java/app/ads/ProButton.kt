package app.ads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ProButton(
    modifier: Modifier,
    enabled: Boolean,
    onGetPro: () -> Unit,
) {
}
