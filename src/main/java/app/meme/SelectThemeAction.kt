package app.meme

import app.navgraph.NavRoute

class SelectThemeAction(
    private val onSelect: (NavRoute.BottomTabRoute) -> Unit,
    private val theme: NavRoute.BottomTabRoute
) : () -> Unit {
    /**
     * Binds one route so the click handler needs no arguments.
     */
    override fun invoke() {
        onSelect(theme)
    }
}
