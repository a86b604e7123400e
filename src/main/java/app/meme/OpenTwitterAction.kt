/*
 * Opens the profile link from string resources through AppUtils.openUrl when invoked as a click
 * handler.
 */
package app.meme

import android.content.Context
import app.util.AppUtils
import com.sytavik.pro.R

class OpenTwitterAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        AppUtils.openUrl(
            context,
            context.getString(R.string.twitter_profile_link)
        )
    }
}
