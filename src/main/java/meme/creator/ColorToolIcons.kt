/*
 * Holds two composable icon slots for the color tools: the outline color icon draws a drawable
 * resource and the text color icon a Material vector, each with a localized content description.
 */
package meme.creator

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TextFormat
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.sytavik.pro.R

object ColorToolIcons {
    /**
     * These are stored lambdas around private functions, so callers such as TextStyleEditor invoke
     * them as IconButton content.
     */
    val outlineColorIcon: @Composable () -> Unit = {
        OutlineColorIcon()
    }

    val textColorIcon: @Composable () -> Unit = {
        TextColorIcon()
    }

    @Composable
    private fun OutlineColorIcon() {
        Icon(
            painter = painterResource(id = R.drawable.ic_format_color),
            contentDescription = stringResource(id = R.string.outline_color)
        )
    }

    @Composable
    private fun TextColorIcon() {
        Icon(
            imageVector = Icons.Default.TextFormat,
            contentDescription = stringResource(id = R.string.text_color)
        )
    }
}
