/*
 * Holds composable lambdas for a file screen's close, share and save controls, each showing an
 * icon or localized text.
 */
package app.ads

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sytavik.pro.R

object FileActionButtons {
    val closeButton: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Close,
            stringResource(R.string.close),
        )
    }

    /**
     * The RowScope receiver means this runs only inside a row scope, such as a button's content
     * slot.
     */
    val shareButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.share))
    }
    val saveButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.save))
    }
    /**
     * Emits no UI.
     */
    val placeholder: @Composable () -> Unit = {}
}
