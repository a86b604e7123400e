// Stand-in for the edmodo Android Image Cropper (com.theartofdev.edmodo.cropper), which no registry
// serves. The served fork com.canhub.cropper (com.vanniktech:android-image-cropper) does the work:
// its CropImageActivity and CropImageOptions are used under the names the app imports.
package com.theartofdev.edmodo.cropper

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.IntentCompat

object CropImage {
    const val CROP_IMAGE_EXTRA_SOURCE = com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_SOURCE
    const val CROP_IMAGE_EXTRA_OPTIONS = com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_OPTIONS
    const val CROP_IMAGE_EXTRA_BUNDLE = com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_BUNDLE
    const val CROP_IMAGE_EXTRA_RESULT = com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT
    const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203
    const val CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = com.canhub.cropper.CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE

    fun activity(uri: Uri?) = ActivityBuilder(uri)

    fun getActivityResult(data: Intent?): ActivityResult? =
        data?.let { IntentCompat.getParcelableExtra(it, CROP_IMAGE_EXTRA_RESULT, ActivityResult::class.java) }

    /**
     * The outcome of a crop: the cropped file, and the crop rectangle in the source image's pixels.
     */
    class ActivityResult(val uri: Uri?, val cropRect: Rect?, val error: String?) : Parcelable {
        val isSuccessful: Boolean get() = error == null

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags)
            dest.writeParcelable(cropRect, flags)
            dest.writeString(error)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<ActivityResult> {
            override fun createFromParcel(source: Parcel) = ActivityResult(
                source.readParcelable(Uri::class.java.classLoader),
                source.readParcelable(Rect::class.java.classLoader),
                source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<ActivityResult>(size)
        }
    }
}
