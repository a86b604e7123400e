/*
 * Binds one bottom tab route to the selection callback, so each tab's handler reports its own
 * route.
 */
package app.meme

import app.navgraph.NavRoute

class SelectTabAction(
    private val onSelect: (NavRoute.BottomTabRoute) -> Unit,
    private val tab: NavRoute.BottomTabRoute
) : () -> Unit {
    override fun invoke() {
        onSelect(tab)
    }
}
