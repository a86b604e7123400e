package app.meme

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

internal class PickImageAction(
    private val launcher: ManagedActivityResultLauncher<String, List<Uri>>,
    private val dialogVisible: MutableState<Boolean>
) : () -> Unit {
    /**
     * Opens the picker filtered to any image type, then sets dialogVisible false so the dialog
     * closes.
     */
    override fun invoke() {
        launcher.launch("image/*", null)
        dialogVisible.value = false
    }
}
