/*
 * Glide download callback. It copies the downloaded file into the given directory under a random
 * name and reports the outcome through the two callbacks.
 */
package com.sytavik.viewmodel

import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import java.util.UUID

class StorageDownloadListener(
    private val url: String,
    private val dir: File,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : RequestListener<File> {
    override fun onResourceReady(
        resource: File?,
        model: Any?,
        target: Target<File>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // Only a url ending exactly in .gif keeps the gif extension. Anything else, including .GIF
        // or a query string after .gif, is saved as png.
        val extension = if (url.endsWith(".gif")) "gif" else "png"
        val file = File(dir, "${UUID.randomUUID()}.$extension")
        // copyTo throws if the target file exists; the random name keeps new files from colliding.
        try {
            resource?.copyTo(file)
            onSuccess()
        } catch (exception: Exception) {
            Log.d("Storage", exception.toString())
            onFailure()
        }
        // Returning true tells Glide the event is handled, so Glide does not also pass the result
        // to the target.
        return true
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<File>?,
        isFirstResource: Boolean
    ): Boolean {
        onFailure()
        return true
    }
}
