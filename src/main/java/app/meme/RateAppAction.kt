/*
 * Logs a rate_app analytics event, then hands off to AppUtils.rateApp. It can be passed directly
 * as a click handler.
 */
package app.meme

import android.content.Context
import app.util.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics

class RateAppAction(
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        FirebaseAnalytics.getInstance(context).logEvent("rate_app", null)

        AppUtils.rateApp(context)

    }
}
