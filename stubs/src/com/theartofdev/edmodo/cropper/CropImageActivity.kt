// Stand-in for the edmodo cropper's activity: the served com.canhub.cropper activity crops, and its
// result is handed back as this package's CropImage.ActivityResult.
package com.theartofdev.edmodo.cropper

import android.content.Intent
import android.net.Uri
import androidx.core.content.IntentCompat

open class CropImageActivity : com.canhub.cropper.CropImageActivity() {
    override fun getResultIntent(uri: Uri?, error: Exception?, sampleSize: Int): Intent {
        val intent = super.getResultIntent(uri, error, sampleSize)
        val result = IntentCompat.getParcelableExtra(
            intent, CropImage.CROP_IMAGE_EXTRA_RESULT, com.canhub.cropper.CropImage.ActivityResult::class.java
        )
        return intent.putExtra(
            CropImage.CROP_IMAGE_EXTRA_RESULT,
            CropImage.ActivityResult(result?.uriContent ?: uri, result?.cropRect, error?.message)
        )
    }
}
