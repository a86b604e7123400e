/*
 * Builds an AlertDialog with a URL field and routes the chosen button to the
 * ImageSelectionListener given in the constructor. Add trims the text and starts a Glide bitmap
 * load. A successful load reaches onBitmapReady, and a failed load shows a toast. Gallery hands
 * off to checkStoragePermission, and Cancel only dismisses.
 */
package app.main.ui.fragments.picker

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Asks where a new image comes from: "Add" loads the entered URL into a Bitmap for
 * listener.onBitmapReady, "Gallery" calls listener.checkStoragePermission.
 */
class ImageSourceDialog(private val listener: ImageSelectionListener) : DialogFragment() {

    interface ImageSelectionListener {
        fun onBitmapReady(resource: Bitmap)
        fun checkStoragePermission()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val urlInput = EditText(requireContext()).apply {
            hint = "Image URL"
            // The URI variation asks for a keyboard suited to typing web addresses.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
        }
        return AlertDialog.Builder(requireContext())
                .setTitle("Add image")
                .setView(urlInput)
                .setPositiveButton("Add") { _, _ -> loadBitmap(urlInput.text.toString().trim()) }
                .setNeutralButton("Gallery") { _, _ -> listener.checkStoragePermission() }
                .setNegativeButton("Cancel", null)
                .create()
    }

    /**
     * An empty URL does nothing. The load is tied to the application, since the dialog is gone
     * before it ends.
     */
    private fun loadBitmap(url: String) {
        if (url.isEmpty()) return
        val context = requireContext().applicationContext
        // A CustomTarget built without a size loads the image at its original size.
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                listener.onBitmapReady(resource)
            }

            // The target keeps no reference to the bitmap, so there is nothing to release when
            // Glide clears the load.
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // The toast uses the application context captured above, because the fragment may
                // already be detached when the load fails.
                Toast.makeText(context, "Failed to load image", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
