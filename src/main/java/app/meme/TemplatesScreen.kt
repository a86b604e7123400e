/*
 * Builds the app's main shell: a Scaffold whose top bar, bottom bar, docked add button and drawer
 * appear only while the current route is one of the bottom tabs, around a MemeNavHost that
 * receives the view models and callbacks. Templates enter storage in two ways, both through a
 * dialog opened by the add button: a URL handled by the dialog, or a system multi-file picker.
 * Each picked file is streamed into the storage view model in turn, and the user gets a toast and
 * is sent to the storage tab. The dialog flag, scaffold state and pager state are held here, so
 * the bars, drawer and nav host share them.
 */
package app.meme

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

import com.google.accompanist.pager.ExperimentalPagerApi
import com.sytavik.model.MemeTemplate
import com.sytavik.pro.R
import com.sytavik.viewmodel.DefaultTemplatesViewModel
import com.sytavik.viewmodel.MainViewModel
import com.sytavik.viewmodel.RedditTemplatesViewModel
import com.sytavik.viewmodel.StorageViewModel
import com.sytavik.viewmodel.TenorGifTemplatesViewModel

import util.showToast
import kotlinx.coroutines.launch
import app.navgraph.NavRoute
import app.navgraph.MemeNavHost
import app.navgraph.bottomNavTabs
import app.imageurl.ShowImageUrlDialog
import app.imageurl.rememberHomePagerState

import java.io.FileNotFoundException

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TemplatesScreen(
    navController: NavHostController,
    mainViewModel: MainViewModel,
    defaultTemplatesViewModel: DefaultTemplatesViewModel,
    redditTemplatesViewModel: RedditTemplatesViewModel,
    storageViewModel: StorageViewModel,
    tenorGifTemplatesViewModel: TenorGifTemplatesViewModel,
    onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
    onSaveToStorage: (MemeTemplate) -> Unit,
    onUpgradeToProClick: () -> Unit,
) {
    val context = LocalContext.current
    val backstackEntry = navController.currentBackStackEntryAsState()
    // Null when the route matches no bottom tab or no entry exists yet. Then both bars, the button
    // and the drawer are left out. Reading the back stack state recomputes this on each
    // navigation.
    val currentTab = bottomNavTabs.firstOrNull { it.route == backstackEntry.value?.destination?.route }

    // The launcher has to be registered during composition and is launched later from the dialog.
    // A cancelled pick gives an empty list, so the loop does nothing.
    val pickFiles = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetMultipleContents(),
        onResult = { uris ->
            uris?.forEach { contentUri ->
                try {
                    // The resolver may return no type, and then isGif is false. For example,
                    // "image/gif" gives true and "image/png" gives false.
                    val mime = context.contentResolver.getType(contentUri)
                    val isGif = mime?.contains("gif") == true
                    // If the resolver returns a null stream, the file is skipped with no toast.
                    // use closes the stream even if saveStream throws.
                    val inputStream = context.contentResolver.openInputStream(contentUri)
                    inputStream?.use {
                        val savedSuccessfully =
                            storageViewModel.saveStream(context, it, isGif)
                        if (savedSuccessfully) {
                            showToast(
                                context,
                                R.string.saved_to_storage,
                            )
                            // This catch keeps a navigation failure from ending the loop, so the
                            // remaining files are still saved. Single top: the storage screen is
                            // pushed once, whatever the number of files saved.
                            try {
                                navController.navigate(NavRoute.BottomTabRoute.StorageTab.route) { launchSingleTop = true }
                            } catch (e: Exception) {
                                println(e)
                            }
                        } else {
                            showToast(
                                context,
                                R.string.failed_to_load_image,
                            )
                        }
                    }
                } catch (e: FileNotFoundException) {
                    showToast(
                        context,
                        R.string.file_not_found,
                    )
                }
            }
        }
    )

    var isUrlDialogVisible by remember { mutableStateOf(false) }

    // The drawer is opened only by the top bar's menu callback through this state, because drawer
    // gestures are disabled below.
    val scaffoldState = rememberScaffoldState()
    // Created at this level and passed into the nav host, so the pager position lasts as long as
    // this screen's composition.
    val pagerState = rememberHomePagerState()
    // drawerState.open suspends, so the menu callback launches it in this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    Scaffold(
        topBar = {
            if (currentTab != null) {
                // The callbacks are positional: open the drawer, navigate up, open search, clear
                // storage. Reordering them would wire the wrong actions.
                TemplatesTopBar(
                    currentTab,
                    { coroutineScope.launch { scaffoldState.drawerState.open() } },
                    { navController.navigateUp() },
                    NavigateToSearchAction(navController),
                    { storageViewModel.clear(context) },
                )
            }
        },
        scaffoldState = scaffoldState,
        bottomBar = {
            if (currentTab != null) {
                TemplatesBottomBar(
                    currentTab,
                    NavigateToRouteAction(navController)
                )
            }
        },
        floatingActionButton = {
            if (currentTab != null) {
                FloatingActionButton(
                    onClick = { isUrlDialogVisible = true },
                    content = AddMemeFab.content
                )
                // The dialog for adding templates to storage is shown from the button above
                if (isUrlDialogVisible) {
                    // The callbacks are positional. On success the dialog is hidden, a toast is
                    // shown and the app goes to the storage tab, here without launchSingleTop. On
                    // failure only a toast is shown and the dialog stays open. The third opens the
                    // file picker and the fourth dismisses the dialog.
                    ShowImageUrlDialog(
                        storageViewModel,
                        {
                            isUrlDialogVisible = false
                            showToast(context, R.string.saved_to_storage)
                            navController.navigate(NavRoute.BottomTabRoute.StorageTab.route)
                        },
                        { showToast(context, R.string.failed_to_load_image) },
                        {
                            pickFiles.launch("image/*")
                            isUrlDialogVisible = false
                        },
                        { isUrlDialogVisible = false }
                    )
                }
            }
        },
        floatingActionButtonPosition = FabPosition.End,
        isFloatingActionButtonDocked = true,
        drawerContent = if (currentTab != null) {
            {
                // The fifth and seventh callbacks both navigate to the More tab. Without a current
                // tab, drawerContent is null.
                TemplatesDrawer(
                    ShareAppAction(context),
                    RateAppAction(context),
                    ComposeEmailAction(context),
                    onUpgradeToProClick,
                    { NavigateToRouteAction(navController)(NavRoute.BottomTabRoute.MoreTab) },
                    OpenTwitterAction(context),
                    { NavigateToRouteAction(navController)(NavRoute.BottomTabRoute.MoreTab) },
                )
            }
        } else null,
        drawerGesturesEnabled = false,
        content = { padding ->
            Box(modifier = Modifier.padding(padding)) {
                // Placed inside the padded Box so the hosted screens are not drawn under the top
                // and bottom bars.
                MemeNavHost(
                    navController = navController,
                    homePagerState = pagerState,
                    mainViewModel = mainViewModel,
                    defaultTemplatesViewModel = defaultTemplatesViewModel,
                    redditTemplatesViewModel = redditTemplatesViewModel,
                    tenorGifTemplatesViewModel = tenorGifTemplatesViewModel,
                    storageViewModel = storageViewModel,
                    onTemplateSelected = onTemplateSelected,
                    onSaveToStorage = onSaveToStorage,
                    onUpgradeToProClick = onUpgradeToProClick,
                )
            }
        },
    )
}
