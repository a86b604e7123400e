/*
 * Manages the app-private Storage directory of saved template images and the state the UI reads
 * from it. Images enter either through a Glide download or by copying a stream, each into a new
 * randomly named png or gif file. loadTemplates lists that directory newest first and sets both
 * storedTemplates and templatesState. Saving does not reload the list; deleteTemplate reloads it
 * after removing a file.
 */
package com.sytavik.viewmodel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import app.di.ResultState
import app.meme.ClearStorageAction
import com.sytavik.model.storage.StorageTemplate
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileFilter
import java.io.FileOutputStream
import java.io.InputStream
import java.util.UUID

class StorageViewModel : ViewModel() {

    /**
     * Stays at Loading until loadTemplates runs.
     */
    var templatesState: ResultState<List<StorageTemplate>?> by mutableStateOf(ResultState.Loading())

    var storedTemplates: List<StorageTemplate>? by mutableStateOf(null)
        private set
    private val directoryName = "Storage"

    private val main = Handler(Looper.getMainLooper())

    fun downloadGif(
        context: Context,
        url: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // getDir creates the directory if it is missing and returns the same directory that
        // loadTemplates reads.
        val directory = context.getDir(directoryName, Context.MODE_PRIVATE)
        Glide.with(context)
            .downloadOnly()
            .load(url)
            // Glide calls the listener on its own thread; the callbacks run on the main thread.
            .listener(StorageDownloadListener(url, directory, { main.post(onSuccess) }, { main.post(onFailure) }))
            .submit()
    }

    /**
     * Returns whether the copy completed. The output stream is closed by use even on failure; the
     * input stream is read to its end but not closed here.
     */
    fun saveStream(
        context: Context,
        inputStream: InputStream,
        isGif: Boolean
    ): Boolean {
        val directory = context.getDir(directoryName, Context.MODE_PRIVATE)
        val extension = if (isGif) "gif" else "png"
        val file = File(directory, "${UUID.randomUUID()}.$extension")

        return try {
            FileOutputStream(file).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
            true
        } catch (e: Exception) {
            Log.d("Storage", e.toString())
            false
        }
    }

    /**
     * Any failure to delete is ignored, and the list is reloaded either way.
     */
    fun deleteTemplate(context: Context, template: StorageTemplate) {
        try {
            File(template.filePath).delete()
        } catch (_: Exception) {

        }
        loadTemplates(context)
    }

    fun clear(context: Context) = ClearStorageAction(this, context)()

    fun loadTemplates(context: Context) {
        val directory = context.getDir(directoryName, Context.MODE_PRIVATE)
        // The extension match ignores case, so .PNG and .Gif files are listed too. listFiles
        // returns null if the directory cannot be read.
        val files = directory?.listFiles(FileFilter { file ->
            file.extension.lowercase() == "png" || file.extension.lowercase() == "gif"
        })
        if (files != null && files.size > 1) {
            // Sorts the array in place, so the list mapped below is newest first.
            files.sortWith(NewestFirst())
        }

        storedTemplates = files?.map { file ->
            StorageTemplate(filePath = file.path)
        }

        // Only a non-null empty list counts as Empty; a null listing falls through to Success
        // carrying null.
        templatesState = if (storedTemplates?.isEmpty() == true) {
            ResultState.Empty(storedTemplates)
        } else {
            ResultState.Success(storedTemplates)
        }
    }
}
