/*
 * Provides the four icon contents that CanvasToolbar places in its buttons: background colour, add
 * text, add sticker and draw.
 */
package meme.creator

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Brush
import androidx.compose.material.icons.filled.InsertEmoticon
import androidx.compose.material.icons.filled.TextFields
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.sytavik.pro.R

/**
 * Icon contents for the canvas toolbar. Each lambda holds no state and reads its content
 * description from resources, so the labels follow the current locale.
 */
internal object CanvasToolbarIcons {
    /**
     * Unlike the other three, this one loads an app drawable through painterResource. Its
     * description uses the same string as the background colour picker's title.
     */
    val backgroundColorButton: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_format_color),
            contentDescription = stringResource(R.string.background_color),
        )
    }
    val addTextButton: @Composable () -> Unit = {
        Icon(
            Icons.Filled.TextFields,
            contentDescription = stringResource(R.string.add_text),
        )
    }
    val addStickerButton: @Composable () -> Unit = {
        Icon(
            Icons.Filled.InsertEmoticon,
            contentDescription = stringResource(R.string.add_sticker),
        )
    }
    val brushButton: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Brush,
            contentDescription = stringResource(R.string.draw),
        )
    }
}
