/*
 * Lists the four bottom tab routes in one fixed order for callers to iterate.
 */
package app.navgraph

val bottomNavTabs = listOf(
    NavRoute.BottomTabRoute.HomeTab,
    NavRoute.BottomTabRoute.FavoritesTab,
    NavRoute.BottomTabRoute.StorageTab,
    NavRoute.BottomTabRoute.MoreTab
)
