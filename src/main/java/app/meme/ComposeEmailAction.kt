/*
 * When invoked as a click handler, logs a compose_email analytics event and then opens a chooser
 * for writing an email. The email goes to the address from string resources, with a fixed subject
 * line. If no activity can take the intent, a short toast from resources is shown and no exception
 * escapes.
 */
package app.meme

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.sytavik.pro.R

class ComposeEmailAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        FirebaseAnalytics.getInstance(context).logEvent("compose_email", null)

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:") // only email apps should handle this
            putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(context.getString(R.string.meam_email_address))
            )
            // Fixed subject text, sent unchanged with every email.
            putExtra(Intent.EXTRA_SUBJECT, "MEAM version: 2.1.1")
        }
        try {
            // Going through a chooser lets the user pick among matching mail apps each time.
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
