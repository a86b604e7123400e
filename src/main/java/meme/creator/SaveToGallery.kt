package meme.creator

import android.content.Context

/**
 * Suspends until saveImageToGallery has saved the image at path.
 */
suspend fun saveToGallery(context: Context, path: String) {
    path.let { saveImageToGallery(context, it) }
}
