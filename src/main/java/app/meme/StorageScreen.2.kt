package app.meme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navgraph.NavRoute

@Composable
fun showScreen(
    currentScreen: NavRoute,
    onMenuClick: () -> Unit,        // für Home
    onNavigateUp: () -> Unit,       // Secondary/Sub-Screen
    onSearchClick: () -> Unit,
    onDeleteAllStorageClick: () -> Unit
) {

    // Plain remember, so the open dialog is kept across recompositions but lost on a configuration
    // change. Only the StorageTab delete action sets it to true.
    val showDialog = remember { mutableStateOf(false) }
    // Ohne Compact-Layout haben Home und RailTab keine Elevation
    val topBarElevation: Float =
        if (!isCompactLayout() && (
                    currentScreen == NavRoute.HomeTab || currentScreen == NavRoute.RailTab)
        ) 0f else AppBarDefaults.TopAppBarElevation.value

    // Elevation is passed as a Float and turned back into dp in showTopBar. For example, the
    // default AppBar elevation passes through as its dp value.
    showTopBar(
        elevation = topBarElevation,

        menuIcon = {
            if (currentScreen == NavRoute.HomeTab) {
                // Only HomeTab opens the drawer. Every other route gets a back button that calls
                // onNavigateUp.
                IconButton(onClick = onMenuClick) {
                    Icon(
                        imageVector = navDrawerIcon,
                        contentDescription = null,
                    )
                }
            } else {
                IconButton(onClick = onNavigateUp) {
                    Icon(
                        imageVector = backIcon,
                        contentDescription = null,
                    )
                }
            }
        },
        title = {
            Text(
                text = stringResource(currentScreen._tabTitle),
                style = MaterialTheme.typography.h6
            )
        },
        actions = {
            if (currentScreen == NavRoute.HomeTab) {
                IconButton(onClick = onSearchClick) {
                    Icon(
                        imageVector = searchIcon,
                        contentDescription = null,
                    )
                }
            }else if (currentScreen == NavRoute.StorageTab) {
                IconButton(onClick = {showDialog.value = true}) {
                    Icon(
                        imageVector = deleteAllIcon,
                        contentDescription = null
                    )
                }

            }  else {
                // deaktivierter Platzhalter
                IconButton(onClick = {}, enabled = false) {
                    // Keeps a third child in the Row so SpaceBetween lays out the title the same
                    // way on every screen. Without it, the title would move to the right edge.
                    Icon(
                        imageVector = emptyContent,
                        contentDescription = null
                    )
                }
            }
        }
    )
    if (showDialog.value) {
        // Confirming runs the delete callback and then closes the dialog. Dismissing, or tapping
        // outside the dialog, only closes it and never deletes.
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {
                Button(
                    onClick = {
                        onDeleteAllStorageClick()
                        showDialog.value = false
                    }
                ) {
                    Icon(
                        imageVector = yesButton,
                        contentDescription = null
                    )
                }
            },
            dismissButton = {
                TextButton(onClick = { showDialog.value = false }) {
                    Icon(
                        imageVector = noButton,
                        contentDescription = null
                    )
                }
            },
            title = {
                Icon(
                    imageVector = confirmationDialog,
                    contentDescription = null
                )
            },
            text = {
                Icon(
                    imageVector = storageDeleteDialog,
                    contentDescription = null
                )
            }
        )
    }
}

@Composable
fun showTopBar(
    elevation: Float,
    menuIcon: @Composable () -> Unit,
    title: @Composable () -> Unit,
    actions: @Composable () -> Unit
) {
    TopAppBar(
        backgroundColor = MaterialTheme.colors.surface,
        elevation = elevation.dp,
    ) {
        // Slot order is fixed as menu, title, actions. SpaceBetween pushes the first and last
        // slots to the edges.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            menuIcon()
            title()
            actions()
        }
    }
}
