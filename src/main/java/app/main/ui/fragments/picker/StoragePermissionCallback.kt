package app.main.ui.fragments.picker

import androidx.fragment.app.Fragment
import app.permissions.handler.core.PermissionHandler
import com.sytavik.pro.R
import com.zhihu.matisse.Matisse

/**
 * Once storage may be read, opens the image picker from the fragment, which gets the picked
 * images back in onActivityResult under matisseRequestCode.
 */
class StoragePermissionCallback(private val fragment: Fragment) : PermissionHandler() {
    override fun onGranted() {
        Matisse.from(fragment).forResult(fragment.resources.getInteger(R.integer.matisseRequestCode))
    }
}
