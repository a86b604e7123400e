/*
 * Shows a short toast with the please_check_url string, resolved from the stored context on each
 * invocation.
 */
package app.meme

import android.content.Context
import android.widget.Toast

internal class ShowUrlErrorAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        Toast.makeText(
            context,
            context.getString(com.sytavik.pro.R.string.please_check_url),
            Toast.LENGTH_SHORT
        ).show()
    }
}
