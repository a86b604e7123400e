/*
 * Supplies the four icon slots used by PhotoEditor's buttons. Each slot is a stored composable
 * lambda around a private icon function with a localized content description. Both flip icons use
 * the same Flip vector, and the vertical one is rotated to tell the two apart.
 */
package meme.creator

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Crop
import androidx.compose.material.icons.filled.Flip
import androidx.compose.material.icons.filled.FormatColorFill
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import com.sytavik.pro.R

object PhotoEditorIcons {
    /**
     * Stored as lambdas so PhotoEditor can call them directly inside IconButton content.
     */
    val flipHorizontalIcon: @Composable () -> Unit = {
        FlipHorizontalIcon()
    }

    val flipVerticalIcon: @Composable () -> Unit = {
        FlipVerticalIcon()
    }

    val cropIcon: @Composable () -> Unit = {
        CropIcon()
    }

    val tintIcon: @Composable () -> Unit = {
        TintIcon()
    }

    @Composable
    private fun FlipHorizontalIcon() {
        Icon(
            imageVector = Icons.Default.Flip,
            contentDescription = stringResource(id = R.string.flip_horizontally)
        )
    }

    @Composable
    private fun FlipVerticalIcon() {
        Icon(
            imageVector = Icons.Default.Flip,
            contentDescription = stringResource(id = R.string.flip_vertically),
            modifier = Modifier.rotate(90f)
        )
    }

    @Composable
    private fun CropIcon() {
        Icon(
            imageVector = Icons.Default.Crop,
            contentDescription = stringResource(id = R.string.crop)
        )
    }

    @Composable
    private fun TintIcon() {
        Icon(
            imageVector = Icons.Default.FormatColorFill,
            contentDescription = stringResource(id = R.string.tint)
        )
    }
}
