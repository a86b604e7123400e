/*
 * Builds the pro screen as a scaffold whose top bar holds only a back button, which calls the
 * caller's navigate-up callback. Below the bar, a surface shows ProContent and receives the
 * current context. Two row helpers draw a 24dp icon, from either a drawable resource or a vector,
 * beside a subtitle-styled label. Both rows use the same padding and spacing.
 */
package app.pro

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues

@Composable
fun ProScreen(onNavigateUp: () -> Unit) {
    // Read here because LocalContext can only be read inside composition, and the same context is
    // then passed down to ProContent.
    val context = LocalContext.current;
    // Elevation is only applied in dark theme
    Scaffold(topBar = { TopAppBar(title = ProComposables.placeholderContent, navigationIcon = { IconButton(onClick = onNavigateUp) { ProComposables.backIconContent() } }, backgroundColor = MaterialTheme.colors.surface, elevation = if (isSystemInDarkTheme()) AppBarDefaults.TopAppBarElevation else 0.dp) }) { paddingValues: PaddingValues ->
        Surface(modifier = Modifier.padding(paddingValues), elevation = if (isSystemInDarkTheme()) AppBarDefaults.TopAppBarElevation else 0.dp) {
            ProContent(context)
        }
    }
}

@Composable
fun ResourceIconRow(iconRes: Int, label: String) {
    // The icon has no content description because the label beside it already names the row.
    Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) { Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp)); Text(text = label, style = MaterialTheme.typography.subtitle2) }
}

@Composable
fun VectorIconRow(icon: ImageVector, label: String) {
    // Same layout as ResourceIconRow, except that it takes an ImageVector instead of a drawable
    // resource id.
    Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) { Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(24.dp)); Text(text = label, style = MaterialTheme.typography.subtitle2) }
}
