// Stand-in for the edmodo cropper's CropImage.ActivityBuilder: builds the intent of this package's
// CropImageActivity (the served com.canhub.cropper activity) for one source image.
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import java.io.File

class ActivityBuilder(private val source: Uri?) {
    val mOptions = CropImageOptions()

    fun setOutputCompressFormat(format: Bitmap.CompressFormat) = apply { mOptions.outputCompressFormat = format }

    fun setOutputCompressQuality(quality: Int) = apply { mOptions.outputCompressQuality = quality }

    /**
     * Without an output URI the crop is written to a new file in the cache, so the result is a file
     * URI.
     */
    fun getIntent(context: Context): Intent {
        mOptions.validate()
        if (mOptions.customOutputUri == null) {
            mOptions.customOutputUri = Uri.fromFile(File.createTempFile("cropped", ".png", context.cacheDir))
        }
        val bundle = Bundle().apply {
            putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, source)
            putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, mOptions)
        }
        return Intent(context, CropImageActivity::class.java).putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle)
    }
}
