package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.sytavik.pro.R
import util.showToast

object AppUtils {
    /**
     * Opens the URL in whatever app takes it; a toast says so when none does.
     */
    fun openUrl(context: Context, url: String) {
        try {
            ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
        } catch (ex: ActivityNotFoundException) {
            showToast(context, R.string.no_app_found_action)
        }
    }

    /**
     * Opens this app's store page in the store app, or on the web when no store app is installed.
     */
    fun rateApp(context: Context) {
        val id = context.packageName
        try {
            ContextCompat.startActivity(
                context, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")), null
            )
        } catch (ex: ActivityNotFoundException) {
            openUrl(context, "https://play.google.com/store/apps/details?id=$id")
        }
    }
}
