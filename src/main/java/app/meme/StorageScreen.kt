/*
 * Builds the storage tab and the shared top bar. StorageScreen loads saved templates once on entry
 * and shows a spinner, an empty message or a grid whose action deletes one template.
 * TemplatesTopBar picks the left icon and right action per tab, and on the storage tab opens a
 * confirmation dialog before calling the delete-all callback. showTopBar lays out icon, title and
 * action in one row, and isCompactLayout decides whether the home tab's bar gets elevation.
 */
package app.meme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.ResultState
import app.imageurl.PageTitle
import app.imageurl.Spinner
import app.meme.TemplateComposables.showTemplateGrid
import app.navgraph.NavRoute
import com.sytavik.model.MemeTemplate
import com.sytavik.pro.R
import com.sytavik.viewmodel.StorageViewModel

@Composable
fun StorageScreen(
    viewModel: StorageViewModel,
    onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit
) {
    val context = LocalContext.current
    val storageState = viewModel.templatesState
    val templates = viewModel.templatesState.data
    // A constant key runs the load once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(null) {
        viewModel.loadTemplates(context)
    }
    // Null or empty data shows the spinner while Loading and the empty message in any other state.
    if (templates.isNullOrEmpty()) {
        if (storageState is ResultState.Loading) Spinner()
        else PageTitle(titleId = R.string.storage_empty_message)
    } else {
        // Each stored item is wrapped as MemeTemplate.Storage so the action handler can cast it
        // back and delete it.
        val storageTemplates = templates.map { MemeTemplate.Storage(it) }
        showTemplateGrid(
            templates = storageTemplates,
            onTemplateSelected = onTemplateSelected,
            onActionClick = { memeTemplate ->
                viewModel.deleteTemplate(
                    context,
                    (memeTemplate as MemeTemplate.Storage).template
                )
            }
        )
    }
}

@Composable
fun TemplatesTopBar(
    currentScreen: NavRoute.BottomTabRoute,
    onMenuClick: () -> Unit,        // für Home
    onNavigateUp: () -> Unit,       // Secondary/Sub-Screen
    onSearchClick: () -> Unit,
    onDeleteAllStorageClick: () -> Unit
) {

    // Dialog visibility survives recomposition but is local to this bar, and it starts hidden.
    val showDialog = remember { mutableStateOf(false) }
    // Ohne Compact-Layout haben Home und RailTab keine Elevation
    val topBarElevation: Float =
        if (!isCompactLayout() && currentScreen == NavRoute.BottomTabRoute.HomeTab) 0f else AppBarDefaults.TopAppBarElevation.value

    // Elevation is 0 only for the home tab on wide layouts. For example, a 700dp-wide screen on
    // HomeTab gets 0, while the same tab at 360dp gets the default app bar elevation.
    showTopBar(
        elevation = topBarElevation,

        menuIcon = {
            if (currentScreen == NavRoute.BottomTabRoute.HomeTab) {
                // Home opens the drawer, and every other tab gets a back arrow that calls
                // onNavigateUp.
                IconButton(onClick = onMenuClick, content = DialogComponents.navDrawerIcon)
            } else {
                IconButton(onClick = onNavigateUp, content = DialogComponents.backIcon)
            }
        },
        title = {
            Text(
                text = stringResource(currentScreen.titleRes),
                style = MaterialTheme.typography.h6
            )
        },
        actions = {
            if (currentScreen == NavRoute.BottomTabRoute.HomeTab) {
                IconButton(onClick = onSearchClick, content = DialogComponents.searchIcon)
            }else if (currentScreen == NavRoute.BottomTabRoute.StorageTab) {
                // Delete-all only opens the dialog; the actual deletion waits for confirmation.
                IconButton(onClick = {showDialog.value = true}, content = DialogComponents.deleteAllIcon)

            }  else {
                // deaktivierter Platzhalter
                // Keeps a third child in the Row so SpaceBetween lays out the title the same
                // way on every screen. Without it, the title would move to the right edge.
                IconButton(onClick = {}, enabled = false, content = DialogComponents.emptyContent)
            }
        }
    )
    // Confirm runs the delete-all callback and then hides the dialog, while dismissing or pressing
    // No just hides it.
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {
                Button(
                    onClick = {
                        onDeleteAllStorageClick()
                        showDialog.value = false
                    },
                    content = DialogComponents.yesButton
                )
            },
            dismissButton = {
                TextButton(onClick = { showDialog.value = false }, content = DialogComponents.noButton)
            },
            title = DialogComponents.confirmationDialog,
            text = DialogComponents.storageDeleteDialog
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
    // Elevation arrives as a plain Float and is treated as dp here.
    TopAppBar(
        backgroundColor = MaterialTheme.colors.surface,
        elevation = elevation.dp,
    ) {
        // With three children, SpaceBetween pins the icon to the start and the action to the end,
        // and places the title between them with equal gaps.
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

/**
 * Narrow screens (phones in portrait) use the compact layout.
 */
@Composable
fun isCompactLayout(): Boolean = LocalConfiguration.current.screenWidthDp < 600
