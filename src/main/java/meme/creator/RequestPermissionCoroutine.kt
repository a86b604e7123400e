package meme.creator

import android.content.Context
import app.ads.PreviewMemeState

class RequestPermissionCoroutine (
    val context: Context,
    val permissionState: PreviewMemeState,
) {



    /**
     * Only valid while permissionState is ImagePreview; any other state makes the cast throw.
     */
    suspend operator fun invoke() {

        saveImageToGallery(context, (permissionState as PreviewMemeState.ImagePreview).path)

    }
}
