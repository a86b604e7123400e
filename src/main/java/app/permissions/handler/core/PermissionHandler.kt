package app.permissions.handler.core

import android.content.Context
import android.widget.Toast

/**
 * What PermissionHelper.check does once the permission is known: onGranted when it is held or
 * given, onDenied when it is refused.
 */
abstract class PermissionHandler {
    abstract fun onGranted()

    open fun onDenied(context: Context) {
        Toast.makeText(context, "Permission denied", Toast.LENGTH_SHORT).show()
    }
}
