/*
 * Wraps the navigation-compose NavHost so that each destination change on the given controller is
 * reported through a ScreenViewLogger while this composable stays in composition.
 */
package app.navgraph

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

@Composable
fun AppNavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    route: String? = null,
    builder: NavGraphBuilder.() -> Unit
) {
    val appContext = LocalContext.current
    // Keyed on navController, so a new controller disposes the old effect, which removes its
    // listener, before a fresh listener is attached.
    DisposableEffect(navController) {
        val listener = ScreenViewLogger(appContext)

        navController.addOnDestinationChangedListener(listener)

        NavListenerDisposable(navController, listener)
    }

    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        route = route,
        builder = builder
    )
}
