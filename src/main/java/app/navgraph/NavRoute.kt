/*
 * Defines the app's navigation destinations as a sealed hierarchy, with each object carrying the
 * route string that NavHost matches. Bottom tabs add the string resources and icon that a tab bar
 * needs. Argument routes add a typed argument list to pass along when the destination is
 * registered.
 */
package app.navgraph

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.Storage
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.sytavik.pro.R

sealed class NavRoute(val route: String) {
    /**
     * Title and content description are separate resources, and they can differ: HomeTab uses the
     * app name as its title but R.string.home as its description.
     */
    sealed class BottomTabRoute(
        val titleRes: Int,
        val contentDescriptionRes: Int,
        val icon: ImageVector,
        route: String,
    ) : NavRoute(route) {
        object HomeTab : BottomTabRoute(
            titleRes = R.string.app_name,
            contentDescriptionRes = R.string.home,
            icon = Icons.Filled.Home,
            route = "main-home"
        )

        object FavoritesTab : BottomTabRoute(
            titleRes = R.string.favorites,
            contentDescriptionRes = R.string.favorites,
            icon = Icons.Filled.Favorite,
            route = "main-favorites"
        )

        object StorageTab : BottomTabRoute(
            titleRes = R.string.storage,
            contentDescriptionRes = R.string.storage,
            icon = Icons.Filled.Storage,
            route = "main-storage"
        )

        object MoreTab : BottomTabRoute(
            titleRes = R.string.more,
            contentDescriptionRes = R.string.more,
            icon = Icons.Filled.MoreHoriz,
            route = "main-more"
        )
    }

    sealed class ArgumentRoute(route: String) : NavRoute(route) {
        /**
         * Every placeholder is a path segment, so a navigation string must fill all four, for
         * example "creator/abc/true/false/false". BoolType parses the last three segments as
         * booleans.
         */
        object CreatorRoute : ArgumentRoute("creator/{id}/{fromReddit}/{fromStorage}/{fromTenorGif}") {
            val navArguments = listOf(
                navArgument("id") { type = NavType.StringType },
                navArgument("fromReddit") { type = NavType.BoolType },
                navArgument("fromStorage") { type = NavType.BoolType },
                navArgument("fromTenorGif") { type = NavType.BoolType }
            )
        }
    }
}
