/*
 * Asks for confirmation before the canvas goes to the cropper. Dismissing calls onBackPressed on
 * the dispatcher, if there is one. Confirming calls cancelGenerating and then, on the IO
 * dispatcher, writes the image from bitmapSaver.save to crop.png in the cache directory. It then
 * launches cropLauncher with that file's Uri and increments the created-memes count in
 * creatorDataStore.
 */
package meme.creator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.meme.draw.MemeGenerator
import viewmodel.MemeCreatorViewModel
import java.io.File
import java.io.FileOutputStream

@Composable
private fun CropCanvasConfirmDialog(
    title: String,
    dispatcher: OnBackPressedDispatcher?,
    viewModel: MemeCreatorViewModel,
    scope: CoroutineScope,
    context: Context,
    cropLauncher: ManagedActivityResultLauncher<Uri, Rect?>,
    bitmapSaver: MemeGenerator
) {
    ConfirmDialog(
        title = title,
        onDismiss = {
            dispatcher?.onBackPressed()
        },
        onConfirm = {
            viewModel.cancelGenerating("Cancelled by user")
            // Render the canvas into a cache file and hand it to the cropper
            scope.launch(Dispatchers.IO) {
                // The fixed name means each confirm overwrites the previous crop.png.
                val outputFile = File(context.cacheDir, "crop.png")
                // use closes the stream before the Uri is launched, and also closes it if save or
                // compress throws.
                FileOutputStream(outputFile).use { out ->
                    val img = bitmapSaver.save(context)
                    // PNG is lossless, so the quality value of 80 does not change the output.
                    img.asAndroidBitmap()
                        .compress(Bitmap.CompressFormat.PNG, 80, out)
                }
                val uri = Uri.fromFile(outputFile)
                cropLauncher.launch(uri)

                context.applicationContext.creatorDataStore.edit { IncrementCreatedMemesCount()(it) }
            }
        },
    )
}
