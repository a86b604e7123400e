/*
 * Draws the bottom app bar of the templates screen: a surface-coloured bar with a circular cutout
 * for the docked button, and one entry for each element of bottomNavTabs, spaced evenly across a
 * row. An entry is marked selected when its tab equals currentTab. Its action is built from
 * onTabSelected and that tab.
 */
package app.meme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomAppBar
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navgraph.NavRoute
import app.navgraph.bottomNavTabs

/**
 * Bottom bar with one item per tab, cut out for the docked add button.
 */
@Composable
fun TemplatesBottomBar(
    currentTab: NavRoute.BottomTabRoute,
    onTabSelected: (NavRoute.BottomTabRoute) -> Unit
) {
    // The CircleShape cutout makes room for the round button that TemplatesScreen docks into the
    // bar.
    BottomAppBar(backgroundColor = MaterialTheme.colors.surface, cutoutShape = CircleShape) {
        Row(
            // The end stays free for the docked add button.
            modifier = Modifier.fillMaxWidth().padding(end = 72.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Entries follow the order of bottomNavTabs. Each wrapper is built and then invoked
            // right away, so it draws as part of this composition.
            bottomNavTabs.forEach { tab ->
                ClickableRowWrapper(
                    stringResource(tab.contentDescriptionRes),
                    tab.icon,
                    tab == currentTab,
                    SelectTabAction(onTabSelected, tab),
                    0
                )()
            }
        }
    }
}
