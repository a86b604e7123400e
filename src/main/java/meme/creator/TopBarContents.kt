/*
 * Holds the top bar's slot contents as prebuilt composable lambdas, each handing off to a private
 * composable: a back arrow described by a string resource, and a Done label.
 */
package meme.creator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sytavik.pro.R

object TopBarContents {
    val backIcon: @Composable () -> Unit = {
        BackButtonIcon()
    }

    val doneLabel: @Composable RowScope.() -> Unit = {
        DoneLabel()
    }

    @Composable
    private fun BackButtonIcon() {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = stringResource(id = R.string.back)
        )
    }

    @Composable
    private fun DoneLabel() {
        // A literal, so this label is not translated like the back arrow's description.
        Text(text = "Done")
    }
}
