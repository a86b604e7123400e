/*
 * Builds the navigation drawer's content: the app name as a heading, then seven text entries, each
 * wired to one of the callbacks passed in. The drawer holds no state. What a click does is decided
 * entirely by the caller, such as TemplatesScreen.
 */
package app.meme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sytavik.pro.R

/**
 * Drawer entries, each handing its click to the given action.
 */
@Composable
fun TemplatesDrawer(
    onShareClick: () -> Unit,
    onRateClick: () -> Unit,
    onFeedbackClick: () -> Unit,
    onUpgradeClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onHelpClick: () -> Unit,
    onAboutClick: () -> Unit,
) {
    // The column gets vertical padding only; horizontal spacing comes from each child's own
    // padding.
    Column(Modifier.padding(vertical = 16.dp)) {
        Text(
            stringResource(R.string.app_name),
            style = MaterialTheme.typography.h6,
            modifier = Modifier.padding(16.dp)
        )
        // Entries appear top to bottom in the order of these calls, so reordering the calls
        // reorders the drawer.
        DrawerEntry(R.string.share, onShareClick)
        DrawerEntry(R.string.rate_app, onRateClick)
        DrawerEntry(R.string.feedback, onFeedbackClick)
        DrawerEntry(R.string.upgrade_to_pro, onUpgradeClick)
        DrawerEntry(R.string.settings, onSettingsClick)
        DrawerEntry(R.string.help, onHelpClick)
        DrawerEntry(R.string.about, onAboutClick)
    }
}

/**
 * label is a string resource id, resolved in the current composition. clickable is applied before
 * padding, so the padded area lies inside the tap target and the whole full-width row responds.
 */
@Composable
private fun DrawerEntry(label: Int, onClick: () -> Unit) {
    Text(
        stringResource(label),
        style = MaterialTheme.typography.subtitle1,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    )
}
