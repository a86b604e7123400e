/*
 * Supplies the icon contents that BrushToolbar hands to its four IconButtons. Each one pairs a
 * Material filled vector with a content description read from string resources while it composes.
 */
package meme.creator

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ClearAll
import androidx.compose.material.icons.filled.ColorLens
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Undo
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sytavik.pro.R

/**
 * Icon-only toolbar slot contents. Each value is a stateless composable lambda, so one instance
 * can fill any slot.
 */
internal object BrushToolbarIcons {
    val clearAllButton: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ClearAll,
            contentDescription = stringResource(R.string.clear_all),
        )
    }
    val undoButton: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Undo,
            contentDescription = stringResource(R.string.undo),
        )
    }
    /**
     * This is the only one of the four whose button opens BrushToolbar's tint picker. The other
     * three buttons forward the caller's callbacks.
     */
    val brushColorButton: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ColorLens,
            contentDescription = stringResource(R.string.brush_color),
        )
    }
    val doneButton: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Done,
            contentDescription = stringResource(R.string.done),
        )
    }
}
