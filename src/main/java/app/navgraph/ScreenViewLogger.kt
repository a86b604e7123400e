/*
 * Logs every destination change as a Firebase Analytics screen_view event and attaches the
 * navigation arguments when there are any.
 */
package app.navgraph

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.firebase.analytics.FirebaseAnalytics

class ScreenViewLogger(private val appContext: Context) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController, destination: NavDestination, arguments: Bundle?
    ) {
        FirebaseAnalytics.getInstance(appContext).logEvent(
            "screen_view", Bundle().apply {
                // The route is the pattern with its placeholders, such as creator/{id}/..., so
                // argument values appear only in nav_arguments. Destinations without a route are
                // logged as unknown.
                this.putString(
                    "screen_name",
                    destination.route ?: "unknown"
                )
                if (arguments != null) {
                    this.putBundle("nav_arguments", arguments)
                }

            }
        )
    }
}
