/*
 * Shows the images saved in the app's private "Storage" directory as a grid, newest first, and
 * lets the user add, open and bulk-delete them. onViewCreated must run first, because it builds
 * the adapter and resolves storageDir, which every later callback uses. New images arrive in two
 * ways: a bitmap handed to onBitmapReady is written as a PNG, or each Matisse pick is sent through
 * the cropper and its output copied in. Both paths insert at position 0 and switch the screen from
 * the empty state to the grid. Tapping an item opens the editor with that file's URI, and the
 * delete-all menu item wipes both the files and the list after the user confirms.
 */
package com.sytavik.ui.fragments.storage

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.GridSpacingDecoration
import app.main.adapters.templates.TemplateAdapter
import app.main.ui.fragments.picker.ImageSourceDialog
import app.main.ui.fragments.picker.ImageSourceDialog.ImageSelectionListener
import app.main.ui.fragments.picker.StoragePermissionCallback
import app.permissions.handler.core.PermissionHelper

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.theartofdev.edmodo.cropper.CropImage
import com.sytavik.pro.R
import com.zhihu.matisse.Matisse

import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class StorageFragment : Fragment(), ImageSelectionListener {

    /**
     * Holds the File list behind the grid; it is assigned in onViewCreated, so using it before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerAdapter: TemplateAdapter
    /**
     * Null until onViewCreated resolves it, and it stays null if there is no context at that
     * point.
     */
    private var storageDir: File? = null

    /**
     * Sends the file as a file-scheme URI string under imageURL; title and redditPostURL are put
     * into the bundle as null values.
     */
    private fun itemClickListener(file: File) {
        val imageURI: String = file.toUri().toString()

        findNavController().navigate(
                R.id.action_storageFragment_to_editorActivity,
                bundleOf(
                        "title" to null,
                        "imageURL" to imageURI,
                        "redditPostURL" to null
                )
        )
    }

    /**
     * Handles two chained results: a Matisse pick starts one crop activity for each selected URI,
     * and each crop result comes back here under CROP_IMAGE_ACTIVITY_REQUEST_CODE. A cancelled
     * crop matches neither resultCode branch, so nothing happens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == resources.getInteger(R.integer.matisseRequestCode) && resultCode == Activity.RESULT_OK) {
            // data is asserted non-null only after RESULT_OK has been checked; picking three
            // images opens three crop screens in turn.
            for (resultUri in Matisse.obtainResult(data!!)) {
                val builder = CropImage
                        .activity(resultUri)
                        .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                        .setOutputCompressQuality(80)
                // A padding ratio of zero makes the first crop window cover the whole image.
                builder.mOptions.initialCropWindowPaddingRatio = 0.0f
                val intent = builder.getIntent(requireActivity())
                startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // toFile accepts only file-scheme URIs and throws on any other scheme. The
                    // crop output is copied into storage under the same name and then removed.
                    result!!.uri!!.toFile().apply {
                        val savedImageFile = File(storageDir, name)
                        copyTo(savedImageFile, true)

                        recyclerAdapter.apply {
                            // Inserting at 0 keeps the newest-first order set up in onViewCreated.
                            templates.add(0, savedImageFile)
                            notifyItemInserted(0)
                        }

                        // Leaves the empty state, which is still showing if this is the first
                        // image.
                        requireView().apply {
                            findViewById<ContentLoadingProgressBar>(R.id.progressBar).hide()
                            findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.INVISIBLE
                            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                        }

                        // A failure to remove the cropper's file is ignored, because the copy has
                        // already been made.
                        try {
                            delete()
                        } catch (e: Exception) {
                        }
                    }
                }
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    Log.d("CropImage", result!!.error.toString())
                    // On a crop error nothing is stored and the list stays as it was.
                    Toast.makeText(context, "Error: Could not crop image", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Also reached through the adapter's second callback when a removal empties the list.
     */
    private fun showEmptyState() {
        requireView().apply {
            findViewById<ContentLoadingProgressBar>(R.id.progressBar).hide()
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.toolbar_storage, menu)
    }

    /**
     * Because attachToRoot is false, rootView climbs from the text view back to the root of the
     * inflated layout; the empty-state text is set only here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater
                .inflate(R.layout.fragment_storage, container, false)
                .findViewById<MaterialTextView>(R.id.emptyTextView)
                .apply { text = getString(R.string.lonely_in_here) }
                .rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBitmapReady(resource: Bitmap) {
        // A random UUID name keeps new files from clashing with stored ones. PNG is lossless, so
        // the quality value of 100 below has no effect.
        val newImageFile = File(storageDir, "${UUID.randomUUID()}.png");

        try {
            val out = FileOutputStream(newImageFile)
            resource.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()

            // The template is added only after the file has been written; any exception skips this
            // step and shows the failure toast instead.
            recyclerAdapter.apply {
                templates.add(0, newImageFile)
                notifyItemInserted(0)
            }
            requireView().apply {
                findViewById<ContentLoadingProgressBar>(R.id.progressBar).hide()
                findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.INVISIBLE
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            }

            Toast.makeText(context, "Image added to storage!", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(context, "Failed to add image", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * Requests READ_EXTERNAL_STORAGE with no rationale; StoragePermissionCallback, which wraps
     * this fragment, receives the outcome.
     */
    override fun checkStoragePermission() {
        PermissionHelper.check(context, Manifest.permission.READ_EXTERNAL_STORAGE, null, StoragePermissionCallback(this))
    }

    /**
     * Every branch returns false, so the event is still offered to other handlers even after
     * delete_all has been handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete_all -> {
                // With no templates, no dialog is shown.
                if (recyclerAdapter.templates.isNotEmpty()) {
                    requireActivity().let {
                        AlertDialog.Builder(it, R.style.AlertDialog)
                                .apply {
                                    setTitle("Confirmation")
                                    setMessage("Are you sure you wanna delete all templates?")
                                    // Each file is deleted from disk before the list is cleared.
                                    // Delete results are not checked, so a file that fails to
                                    // delete leaves the grid now but returns the next time
                                    // onViewCreated lists the directory.
                                    setPositiveButton("Yes") { _: DialogInterface, _: Int ->
                                        recyclerAdapter.apply {
                                            templates.forEach {
                                                it.delete()
                                            }
                                            templates.clear()
                                            notifyDataSetChanged()
                                            onTemplateDeleted()
                                        }
                                    }

                                    // create().show() runs inside apply, after both buttons have
                                    // been set.
                                    setNegativeButton("No", DismissClickListener).create().show()
                                }
                    }
                }
                return false
            }
            else -> {
                return false
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Hidden at the start; nothing else in this fragment shows it.
        view.findViewById<LinearLayout>(R.id.errorLayout).visibility = View.INVISIBLE

        view.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            // Passes this fragment as the dialog's ImageSelectionListener, so the chosen images
            // come back through onBitmapReady and checkStoragePermission.
            activity?.supportFragmentManager?.let { fragmentManager -> ImageSourceDialog(this).show(fragmentManager, "SelectImageFromDialog") }
        }

        // The second lambda switches to the empty state once a removal leaves no templates.
        recyclerAdapter = TemplateAdapter(
                { itemClickListener(it) },
                { if (recyclerAdapter.templates.isEmpty()) showEmptyState() }
        )

        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            // The column count comes from resources, so it can differ by device configuration.
            val columns = resources.getInteger(R.integer.gridColumns)
            layoutManager = GridLayoutManager(context, columns)
            adapter = recyclerAdapter
            addItemDecoration(GridSpacingDecoration(resources.getDimensionPixelSize(R.dimen.templatesMargin)))
        }

        // getDir creates the private directory if it is missing. With no context, storageDir stays
        // null and the run block at the end shows the empty state.
        storageDir = context?.getDir("Storage", Context.MODE_PRIVATE)
        storageDir?.let {
            (storageDir?.listFiles(MimeTypeFileFilter)?.sortedWith(LastModifiedComparator())
                    ?: listOf<File>()).let {
                recyclerAdapter.apply {
                    // Copied into a mutable ArrayList because later adds and clears change this
                    // list in place.
                    templates = ArrayList(it)
                    notifyDataSetChanged()

                    when {
                        templates.isEmpty() -> showEmptyState()
                        else ->
                            view.apply {
                                findViewById<ContentLoadingProgressBar>(R.id.progressBar).hide()
                                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.INVISIBLE
                            }
                    }
                }
            }
        } ?: run { showEmptyState() }
    }
}
