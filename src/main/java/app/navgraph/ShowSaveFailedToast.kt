/*
 * A callback object that shows the failed-to-save-image toast when invoked.
 */
package app.navgraph

import android.content.Context
import com.sytavik.pro.R
import util.showToast

class ShowSaveFailedToast(val context: Context) : () -> Unit {
    override fun invoke() {
        context.showToast(R.string.failed_to_save_image)
    }
}
