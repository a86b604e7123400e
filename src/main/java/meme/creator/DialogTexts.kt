/*
 * Keeps the localized texts of a yes/no confirmation dialog as composable lambdas. The two button
 * labels take a RowScope receiver so they fit button content slots; the title and message lambdas
 * do not.
 */
package meme.creator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sytavik.pro.R

/** Text contents for the go-back confirmation dialog. */

object DialogTexts {
    internal val yesContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.yes))
    }

    internal val noContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.no))
    }

    internal val confirmationContent: @Composable () -> Unit = {
        Text(stringResource(R.string.confirmation))
    }

    internal val goBackContent: @Composable () -> Unit = {
        Text(stringResource(R.string.are_you_sure_go_back))
    }
}
