/*
 * When invoked, logs a share_app analytics event and offers the app's store listing link as plain
 * text through a share chooser. If no activity accepts the intent, a short toast from resources is
 * shown and no exception escapes.
 */
package app.meme

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.sytavik.pro.R

class ShareAppAction(
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        FirebaseAnalytics.getInstance(context).logEvent("share_app", null)

        val intent = Intent(Intent.ACTION_SEND).apply {
            // The text/plain type lets any app that accepts shared text appear in the chooser.
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "MEAM")
            putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=com.sytavik.pro"
            )
        }
        try {
            // The chooser lists every matching target, so the user picks where the link goes.
            Intent.createChooser(intent, "Choose one").let { ContextCompat.startActivity(context, it, null) }
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                context,
                context.getString(R.string.no_app_found_action),
                Toast.LENGTH_SHORT
            ).show()

        }
    }
}
