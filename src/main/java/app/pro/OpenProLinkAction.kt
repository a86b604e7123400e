/*
 * Function object that logs an analytics event, then opens a fixed store web link through an
 * ACTION_VIEW intent started from the held context.
 */
package app.pro

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics

class OpenProLinkAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        FirebaseAnalytics.getInstance(context).logEvent("open_pro_link", null);
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.pro"));
        ContextCompat.startActivity(context, intent, null);
    }
}
