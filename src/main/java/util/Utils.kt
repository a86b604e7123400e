/*
 * Thin wrappers that show short toasts and open links or the store page through AppUtils.
 */
package util

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import app.util.AppUtils

fun showToast(context: Context, @StringRes resId: Int) {
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}

/**
 * Both functions would otherwise compile to the same static showToast(Context, int) signature.
 */
@JvmName("showContextToast")
fun Context.showToast(@StringRes resId: Int) = showToast(this, resId)

fun openUrl(activity: Activity, url: String) = AppUtils.openUrl(activity, url)

/**
 * The profile link comes from a string resource.
 */
fun openInstagram(activity: Activity) =
    AppUtils.openUrl(activity, activity.getString(com.sytavik.pro.R.string.instagram_profile_link))

/**
 * An "update available" notification leads to this app's store page.
 */
fun handleUpdateNotification(activity: Activity) = AppUtils.rateApp(activity)
