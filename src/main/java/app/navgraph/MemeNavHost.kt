/*
 * Declares the app's navigation graph through AppNavHost, starting on the home tab. Four
 * bottom-tab routes and the search, creator and upgrade_to_pro routes each compose one screen,
 * handing it the shared view models and the caller's selection, save and upgrade callbacks. The
 * creator route decodes the id and three flags that TemplateSelectedAction writes into its path,
 * then picks the matching template screen. The search, creator and upgrade screens receive a
 * lambda that pops the back stack so they can leave.
 */
package app.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.meme.AboutScreen
import app.meme.FavoritesScreen
import app.meme.StorageScreen
import app.meme.TemplateTabs
import app.pro.ProScreen
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.sytavik.model.MemeTemplate
import com.sytavik.viewmodel.DefaultTemplatesViewModel
import com.sytavik.viewmodel.MainViewModel
import com.sytavik.viewmodel.RedditTemplatesViewModel
import com.sytavik.viewmodel.StorageViewModel
import com.sytavik.viewmodel.TenorGifTemplatesViewModel
import meme.creator.DefaultTemplateScreen
import meme.creator.RedditTemplateScreen
import meme.creator.StorageTemplateScreen
import meme.creator.TenorGifTemplateScreen
import templatepicker.TemplatePickerScreen

/**
 * Opt-in is required because the Accompanist PagerState parameter belongs to its experimental
 * pager API.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun MemeNavHost(
    navController: NavHostController,
    homePagerState: PagerState,
    mainViewModel: MainViewModel,
    defaultTemplatesViewModel: DefaultTemplatesViewModel,
    redditTemplatesViewModel: RedditTemplatesViewModel,
    tenorGifTemplatesViewModel: TenorGifTemplatesViewModel,
    storageViewModel: StorageViewModel,
    onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
    onSaveToStorage: (MemeTemplate) -> Unit,
    onUpgradeToProClick: () -> Unit
) {
    AppNavHost(
        navController = navController,
        startDestination = NavRoute.BottomTabRoute.HomeTab.route
    ) {
        composable(NavRoute.BottomTabRoute.HomeTab.route) {
            TemplateTabs(
                homePagerState,
                defaultTemplatesViewModel = defaultTemplatesViewModel,
                redditTemplatesViewModel = redditTemplatesViewModel,
                tenorGifTemplatesViewModel = tenorGifTemplatesViewModel,
                onTemplateSelected = onTemplateSelected,
                onSaveToStorage = onSaveToStorage
            )
        }
        composable(NavRoute.BottomTabRoute.FavoritesTab.route) {
            FavoritesScreen(defaultTemplatesViewModel, onTemplateSelected)
        }
        composable(NavRoute.BottomTabRoute.StorageTab.route) {
            StorageScreen(
                viewModel = storageViewModel,
                onTemplateSelected = onTemplateSelected
            )
        }
        composable(NavRoute.BottomTabRoute.MoreTab.route) {
            AboutScreen(onUpgradeToProClick)
        }
        composable("search") {
            TemplatePickerScreen(
                defaultTemplatesViewModel = defaultTemplatesViewModel,
                redditTemplatesViewModel = redditTemplatesViewModel,
                tenorGifTemplatesViewModel = tenorGifTemplatesViewModel,
                onTemplateSelected = onTemplateSelected,
                onSaveToStorage = onSaveToStorage
            ) {
                // The trailing lambda lets the picker close itself by popping back to whichever
                // route opened search.
                navController.popBackStack()
            }
        }
        // This pattern must match the string TemplateSelectedAction navigates to; navArguments
        // supplies the argument types for the four placeholders.
        composable(
            "creator/{id}/{fromReddit}/{fromStorage}/{fromTenorGif}",
            arguments = NavRoute.ArgumentRoute.CreatorRoute.navArguments
        ) {
            val arguments = it.arguments
            // If the entry has no arguments bundle, the id falls back to an empty string and every
            // flag to false, which leads to DefaultTemplateScreen.
            val templateId = arguments?.getString("id") ?: ""
            val fromReddit = arguments?.getBoolean("fromReddit") ?: false
            val fromStorage = arguments?.getBoolean("fromStorage") ?: false
            val fromTenorGif = arguments?.getBoolean("fromTenorGif") ?: false

            // Branches are checked in order, so the first true flag wins:
            // creator/7/false/true/false opens StorageTemplateScreen, and a path with both
            // fromReddit and fromStorage true would still open RedditTemplateScreen.
            when {
                fromReddit -> {
                    RedditTemplateScreen(
                        templateId,
                        mainViewModel,
                        redditTemplatesViewModel,
                        { navController.popBackStack() },
                        onUpgradeToProClick
                    )
                }

                fromStorage -> {
                    StorageTemplateScreen(
                        templateId,
                        mainViewModel,
                        storageViewModel,
                        { navController.popBackStack() },
                        onUpgradeToProClick
                    )
                }

                fromTenorGif -> {
                    TenorGifTemplateScreen(
                        templateId,
                        mainViewModel,
                        tenorGifTemplatesViewModel,
                        { navController.popBackStack() },
                        onUpgradeToProClick
                    )
                }

                else -> {
                    // Reached when no flag is true, so any template that is not Reddit, Storage or
                    // TenorGif opens here.
                    DefaultTemplateScreen(
                        templateId,
                        mainViewModel,
                        defaultTemplatesViewModel,
                        { navController.popBackStack() },
                        onUpgradeToProClick
                    )
                }
            }
        }
        composable("upgrade_to_pro") {
            // The pro screen gets only a back callback, which pops the stack like the other pushed
            // routes.
            ProScreen { navController.popBackStack() }
        }
    }
}
