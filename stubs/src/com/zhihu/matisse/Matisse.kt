// Stand-in for the Matisse image picker (com.zhihu.matisse, served by no registry): hands on to the
// system's image picker (ACTION_GET_CONTENT, several images) and reads the picked URIs back.
package com.zhihu.matisse

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

class Matisse private constructor(private val fragment: Fragment) {

    /**
     * Opens the picker; the result comes back to the fragment's onActivityResult under requestCode.
     */
    fun forResult(requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        fragment.startActivityForResult(intent, requestCode)
    }

    companion object {
        @JvmStatic
        fun from(fragment: Fragment) = Matisse(fragment)

        /**
         * The picked images: every item of the clip data, else the single data URI.
         */
        @JvmStatic
        fun obtainResult(data: Intent): List<Uri> {
            val clip = data.clipData ?: return listOfNotNull(data.data)
            return List(clip.itemCount) { clip.getItemAt(it).uri }
        }
    }
}
