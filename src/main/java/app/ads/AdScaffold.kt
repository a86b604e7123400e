/*
 * Lays out a full-screen Material scaffold with black top and bottom bars, a translucent black
 * background and white content color. Caller slots are wrapped in small lambdas and handed to
 * TopAppBar, BottomAppBar and Scaffold, with the title styled as subtitle2. Inside the scaffold's
 * padding, caller content is stacked above ad content in a column centered on both axes.
 */
package app.ads

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomAppBar
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun AdScaffold(
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable () -> Unit = PlaceholderHolder.placeholder,
    bottomBarContent: @Composable RowScope.() -> Unit,
    adContent: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Makes the whole scaffold a click target with no ripple and a handler that does nothing, so
    // taps on empty areas give no visible feedback.
    val modifier: Modifier = Modifier.clickable(
        interactionSource = MutableInteractionSource(),
        indication = null,
        enabled = true,
        onClickLabel = null,
        role = null,
        onClick = NoOpAction.instance,
    )
    val topBar: @Composable () -> Unit = {
        TopAppBar(
            backgroundColor = Color.Black,
            contentColor = LocalContentColor.current,
            title = {
                ProvideTextStyle(MaterialTheme.typography.subtitle2) {
                    // ProvideTextStyle applies subtitle2 to any text the caller's title emits.
                    title()
                }
            },
            navigationIcon = { navigationIcon() },
            actions = { actions() },
            modifier = Modifier.fillMaxWidth(),
        )
    }
    val bottomBar: @Composable () -> Unit = {
        BottomAppBar(
            backgroundColor = Color.Black,
            contentColor = LocalContentColor.current,
            content = { bottomBarContent() },
        )
    }
    // An alpha of 0.85 leaves the black background slightly see-through.
    val containerColor = Color.Black.copy(alpha = 0.85f)
    val contentColor = Color.White
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        backgroundColor = containerColor,
        contentColor = contentColor,
        content = { padding ->
            Column(
                modifier = Modifier.padding(padding).fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Called in this order, the ad always sits below the caller's content, and the two
                // are centered vertically as one group.
                content()
                adContent()
            }
        },
    )
}
