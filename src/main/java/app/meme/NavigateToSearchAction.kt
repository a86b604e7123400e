/*
 * Opens the "search" route on the given NavController when invoked.
 */
package app.meme

import androidx.navigation.NavController

class NavigateToSearchAction(private val navController: NavController) :
    Function0<Unit> {
    override fun invoke() {
        navController.navigate("search")
    }
}
