package app.permissions.handler.core

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionHelper {
    /**
     * Runs handler.onGranted at once when the permission is held; otherwise asks for it through
     * the activity and hands the answer to the handler. The rationale, when given, is shown first
     * if the system says it should be. A null context does nothing.
     */
    fun check(context: Context?, permission: String, rationale: String?, handler: PermissionHandler) {
        if (context == null) return
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            handler.onGranted()
            return
        }
        val activity = context as? ComponentActivity ?: return handler.onDenied(context)
        if (rationale != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            Toast.makeText(context, rationale, Toast.LENGTH_LONG).show()
        }
        lateinit var launcher: ActivityResultLauncher<String>
        launcher = activity.activityResultRegistry.register(
                "PermissionHelper:$permission", ActivityResultContracts.RequestPermission()
        ) { granted ->
            launcher.unregister()
            if (granted) handler.onGranted() else handler.onDenied(context)
        }
        launcher.launch(permission)
    }
}
