/*
 * Supplies icon and text composables for toolbars and dialogs as stored lambdas, so screens can
 * pass them into slot parameters without building new lambdas on each call. Every label and icon
 * description comes from string resources, so it follows the device locale.
 */
package app.meme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sytavik.pro.R

object DialogComponents {
    val navDrawerIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Menu, contentDescription = stringResource(R.string.nav_drawer))
    }
    val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.ArrowBack,
            contentDescription = stringResource(R.string.back),
        )
    }
    val searchIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Search, contentDescription = stringResource(R.string.search))
    }
    val deleteAllIcon: @Composable () -> Unit = {
        Icon(Icons.Default.DeleteSweep, contentDescription = stringResource(R.string.delete_all))
    }
    /**
     * Renders nothing; fills a slot parameter that requires a composable when no content should
     * appear.
     */
    val emptyContent: @Composable () -> Unit = {}

    /**
     * These labels take a RowScope receiver to match Material button content slots, unlike the
     * icon lambdas above.
     */
    val yesButton: @Composable (RowScope.() -> Unit) = { Text(stringResource(R.string.yes)) }
    val noButton: @Composable (RowScope.() -> Unit) = { Text(stringResource(R.string.no)) }
    /**
     * Styled as h6 from the current MaterialTheme, so it changes with the theme's typography.
     */
    val confirmationDialog: @Composable () -> Unit = {
        val confirmation = stringResource(R.string.confirmation)
        Text(
            text = confirmation,
            style = MaterialTheme.typography.h6,
        )
    }
    val storageDeleteDialog: @Composable () -> Unit = {
        Text(stringResource(R.string.are_you_sure_storage_delete))
    }
}
