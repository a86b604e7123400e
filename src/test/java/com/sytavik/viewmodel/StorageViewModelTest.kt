/*
 * Checks StorageViewModel's file store directly. saveStream writes a PNG or GIF file, and
 * loadTemplates lists stored files newest first. deleteTemplate and clear update both the disk and
 * templatesState. loadTemplates runs a second time after setLastModified so the listing sees the
 * new timestamps.
 */
package com.sytavik.viewmodel

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.DataGraph
import app.di.ResultState
import app.di.awaitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer
import java.io.File

@RunWith(AndroidJUnit4::class)
class StorageViewModelTest {
    private val graph = DataGraph()
    private val context = graph.app

    @After
    fun tearDown() = graph.clear()

    @Test
    fun listsNewestFirstDeletesAndClears() {
        val viewModel = graph.viewModel<StorageViewModel>()
        assertTrue(viewModel.saveStream(context, "old".byteInputStream(), isGif = false))
        assertTrue(viewModel.saveStream(context, "new".byteInputStream(), isGif = true))
        viewModel.loadTemplates(context)
        val files = viewModel.storedTemplates!!.map { File(it.filePath) }
        // "old" went into the PNG and "new" into the GIF. Giving the GIF the later time must put
        // "new" first.
        files.first { it.extension == "png" }.setLastModified(1_000_000)
        files.first { it.extension == "gif" }.setLastModified(2_000_000)

        viewModel.loadTemplates(context)
        assertEquals(listOf("new", "old"), viewModel.storedTemplates!!.map { File(it.filePath).readText() })

        viewModel.deleteTemplate(context, viewModel.storedTemplates!![0])
        // The ?: emptyList() makes a null data fail on the comparison instead of throwing.
        assertEquals(listOf("old"), (viewModel.templatesState.data ?: emptyList()).map { File(it.filePath).readText() })

        viewModel.clear(context)
        assertTrue(viewModel.templatesState is ResultState.Empty)
    }

    @Test
    fun downloadsUrlIntoStorage() {
        val server = StubServer.start()
        try {
            val viewModel = graph.viewModel<StorageViewModel>()
            var result: Boolean? = null
            // The two lambdas are the success and failure callbacks. result stays null until one
            // of them runs, which is what the wait polls for.
            viewModel.downloadGif(context, server.baseUrl + "img/saved.gif", { result = true }, { result = false })
            awaitUntil { result != null }
            viewModel.loadTemplates(context)
            assertEquals(listOf("gif"), viewModel.storedTemplates!!.map { File(it.filePath).extension })

            result = null
            // An .mp4 path on the stub must end in the failure callback, leaving result false.
            viewModel.downloadGif(context, server.baseUrl + "img/missing.mp4", { result = true }, { result = false })
            awaitUntil { result != null }
            assertEquals(false, result)
        } finally {
            server.stop()
        }
    }
}
