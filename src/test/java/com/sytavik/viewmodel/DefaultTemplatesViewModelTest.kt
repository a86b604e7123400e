/*
 * Builds DefaultTemplatesViewModel from a DataGraph whose Firestore source is set through system
 * properties. It checks that a refresh fills both the database and the view model's state, and
 * that image keys carry the configured base URL. tearDown clears the properties because they are
 * JVM-wide and would otherwise reach the next test.
 */
package com.sytavik.viewmodel

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.DataGraph
import app.di.ResultState
import app.di.awaitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DefaultTemplatesViewModelTest {
    private val graph = DataGraph()

    @After
    fun tearDown() {
        graph.clear()
        System.clearProperty("firestore.data")
        System.clearProperty("firestore.imageBaseUrl")
    }

    @Test
    fun refreshesFromFirestoreIntoDatabaseAndState() = runBlocking {
        System.setProperty("firestore.imageBaseUrl", "http://images.test/")
        val viewModel = graph.viewModel<DefaultTemplatesViewModel>()
        awaitUntil { viewModel.state is ResultState.Success }

        // Only the batch with the highest cached index (0 on a fresh install) is fetched.
        val names = listOf("Change My Mind", "Distracted Boyfriend", "Drake Hotline Bling", "Two Buttons")
        assertEquals(names, viewModel.state.data!!.mapNotNull { it.name }.sorted())
        assertEquals(names, graph.database.templateDao.getAll().first().mapNotNull { it.name }.sorted())
        assertEquals("http://images.test/img/drake.png", viewModel.state.data!!.first { it.id == "drake" }.key)

        // "BUTTON" differs in case from "Two Buttons" yet is expected to match it, so the search
        // ignores case.
        assertEquals(listOf("Two Buttons"), viewModel.templatesFlow("BUTTON").first().map { it.name })

        viewModel.setAsFavorite(viewModel.state.data!!.first { it.id == "drake" })
        awaitUntil { runBlocking { viewModel.favoriteTemplates.first() }.isNotEmpty() }
        assertEquals(listOf("drake"), viewModel.favoriteTemplates.first().map { it.id })
    }

    @Test
    fun failedRefreshWithNothingCachedIsAnError() {
        // Points the source at an absent data file. With nothing cached, the state must settle on
        // Error rather than an empty success.
        System.setProperty("firestore.data", "missing-firestore.json")
        val viewModel = graph.viewModel<DefaultTemplatesViewModel>()
        awaitUntil { viewModel.state !is ResultState.Loading }
        assertTrue(viewModel.state is ResultState.Error)
    }
}
