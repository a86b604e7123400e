/*
 * Switches bottom tabs by route while keeping a single copy of each destination on the back stack.
 */
package app.meme

import androidx.navigation.NavController
import app.navgraph.NavRoute.BottomTabRoute

class NavigateToRouteAction(private val navController: NavController) :
    Function1<BottomTabRoute, Unit> {
    override fun invoke(tab: BottomTabRoute) {
        navController.navigate(tab.route) {
            // Falls back to the home tab route when startDestinationRoute is null.
            val startRoute = navController.graph.startDestinationRoute ?: BottomTabRoute.HomeTab.route
            // Pops back to the start route but keeps it, saving the popped tabs' state so
            // restoreState can bring it back.
            popUpTo(startRoute) {
                inclusive = false
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }
    }
}
