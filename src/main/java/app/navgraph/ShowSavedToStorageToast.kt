/*
 * Shows the saved_to_storage string as a toast; used as downloadGif's first callback.
 */
package app.navgraph

import android.content.Context
import com.sytavik.pro.R
import util.showToast

class ShowSavedToStorageToast(private val context: Context) : () -> Unit {
    override fun invoke() {
        showToast(context, R.string.saved_to_storage)
    }
}
