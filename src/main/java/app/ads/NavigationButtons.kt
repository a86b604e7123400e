/*
 * Holds composable lambdas for navigation controls: a close icon, an open-in-editor text label and
 * previous and next arrow icons. Their labels come from string resources, so they follow the
 * device locale.
 */
package app.ads

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.NavigateBefore
import androidx.compose.material.icons.filled.NavigateNext
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sytavik.pro.R

object NavigationButtons {
    /**
     * The content description from R.string.close lets screen readers announce the icon.
     */
    val closeNavButton: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Close,
            stringResource(R.string.close),
        )
    }

    /**
     * The RowScope receiver restricts use to a row scope, such as a button's content slot.
     */
    val openInEditorButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.open_in_editor))
    }

    /**
     * Previous and next pass the same 32 to Modifier.size. Change both together so the two arrows
     * stay matched.
     */
    val previousButton: @Composable () -> Unit = {
        Icon(
            Icons.Filled.NavigateBefore,
            stringResource(R.string.previous),
            modifier = Modifier.size(32.dp),
        )
    }

    /**
     * Same shape as previousButton, differing only in its icon and description string.
     */
    val nextButton: @Composable () -> Unit = {
        Icon(
            Icons.Filled.NavigateNext,
            stringResource(R.string.next),
            modifier = Modifier.size(32.dp),
        )
    }
}
