package app.imageurl

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import com.sytavik.viewmodel.StorageViewModel

/**
 * The isLoading flag drives the loading spinner, not the dialog; the Dialog shows for as long
 * as the caller keeps composing it.
 */
@Composable
fun ShowImageUrlDialog(
    storageViewModel: StorageViewModel,
    onUrlLoadSuccess: () -> Unit,
    onUrlLoadFailure: () -> Unit,
    onGallerySelected: () -> Unit,
    onDismissRequest: () -> Unit
) {
    val context = LocalContext.current
    // true while the image at the entered URL is being loaded
    val isLoading = remember { mutableStateOf(false) }
    // The flag is set before the download starts so the spinner appears at once; both callbacks
    // clear it again.
    val startUrlDownload = { url: String ->
        setFlag(isLoading, true)
        storageViewModel.downloadGif(
            context,
            url,
            onSuccess = HideThenSuccessAction(onDismissRequest, onUrlLoadSuccess, isLoading),
            onFailure = HideThenFailureAction(onUrlLoadFailure, isLoading)
        )
    }

    Dialog(onDismissRequest = onDismissRequest) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface
        ) {
            SelectImageContent(
                onGalleryClick = onGallerySelected,
                onCloseClick = onDismissRequest,
                onUrlSubmit = startUrlDownload,
                isLoading = isLoading
            )
        }
    }
}

fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}
