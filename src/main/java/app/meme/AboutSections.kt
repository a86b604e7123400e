/*
 * Holds composable row contents for an about screen as stored values, so callers reuse the same
 * lambdas; most lines go through HeaderText.
 */
package app.meme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sytavik.pro.R

object AboutSections {
    /**
     * Pairs the localized version label with a literal version text in one row.
     */
    val appVersionRow: @Composable (RowScope.() -> Unit) = {
        HeaderText(stringResource(R.string.app_version))
        HeaderText("2.1.1")
    }
    val whatsNewRow: @Composable (RowScope.() -> Unit) = {
        HeaderText(stringResource(R.string.whats_new_description))
    }
    val upcomingRow: @Composable (RowScope.() -> Unit) = {
        HeaderText(stringResource(R.string.upcoming_description))
    }
    val upgradeButton: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.upgrade_to_pro))
    }
}
