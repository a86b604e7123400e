/*
 * Renders a sticker category's localized name in uppercase; callers construct it and then call it
 * as a composable function through its invoke operator.
 */
package stickers

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.util.Locale

class StickerLabel(private val type: StickerCategory) {
    @Composable
    operator fun invoke() {
        Text(text = stringResource(id = type.stringRes).uppercase(Locale.getDefault()))
    }
}
