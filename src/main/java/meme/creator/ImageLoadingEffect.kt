package meme.creator

import android.content.Context

/**
 * Suspends until saveImageToGallery has saved the image at uri.
 */
suspend fun ImageLoadingEffect(context: Context, uri: String) {
    uri.let { saveImageToGallery(context, it) }
}
