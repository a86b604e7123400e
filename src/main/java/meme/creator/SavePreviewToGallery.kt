package meme.creator

import android.content.Context
import app.ads.PreviewMemeState

class SavePreviewToGallery (
    val context: Context,
    val preview: PreviewMemeState,
) {



    /**
     * Only valid while preview is ImagePreview; any other state makes the cast throw.
     */
    suspend operator fun invoke() {

        saveImageToGallery(context, (preview as PreviewMemeState.ImagePreview).path)

    }
}
