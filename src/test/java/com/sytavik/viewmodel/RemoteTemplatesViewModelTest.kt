/*
 * Runs the Reddit and Tenor view models against a local StubServer started for each test instance.
 * It checks what each model keeps from the stub's responses, and that a stopped server turns every
 * path into ResultState.Error. Loading starts when a view model is created and ends
 * asynchronously, so each test waits with awaitUntil. tearDown clears the graph and stops the
 * server so nothing carries over.
 */
package com.sytavik.viewmodel

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.DataGraph
import app.di.ResultState
import app.di.awaitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

@RunWith(AndroidJUnit4::class)
class RemoteTemplatesViewModelTest {
    private val server = StubServer.start()
    private val graph = DataGraph()

    @After
    fun tearDown() {
        graph.clear()
        server.stop()
    }

    @Test
    fun redditKeepsSafeImagePosts() {
        val viewModel = graph.viewModel<RedditTemplatesViewModel>()
        // Waiting for "not Loading" rather than Success lets a failed load show up as a wrong
        // assertion instead of a timeout.
        awaitUntil { viewModel.templatesState !is ResultState.Loading }
        // Video, over-18 and non-image posts are dropped; the extension check ignores case.
        assertEquals(listOf("r1", "r2", "r3"), viewModel.templatesState.data!!.map { it.data?.id })
        assertEquals(server.baseUrl + "img/cat-table.png", viewModel.templatesState.data!![0].data?.url)
    }

    @Test
    fun redditFailureIsAnError() {
        // Stopping the server before the view model exists makes its very first load fail.
        server.stop()
        val viewModel = graph.viewModel<RedditTemplatesViewModel>()
        awaitUntil { viewModel.templatesState !is ResultState.Loading }
        assertTrue(viewModel.templatesState is ResultState.Error)
    }

    @Test
    fun tenorTrendingSearchAndById() = runBlocking {
        val viewModel = graph.viewModel<TenorGifTemplatesViewModel>()
        awaitUntil { viewModel.state.value !is ResultState.Loading }
        assertEquals(listOf("t1", "t2", "t3"), viewModel.state.value.data!!.map { it.id })

        // query completes after emitting Loading and then the result, so toList collects both in
        // that order.
        val search = viewModel.query("Cat").toList()
        assertTrue(search[0] is ResultState.Loading)
        assertEquals(listOf("happy cat", "grumpy cat"), search[1].data!!.map { it.title })

        val gif = viewModel.templateFlow("t2").first().data!!
        assertEquals("thumbs up", gif.title)
        assertEquals(server.baseUrl + "img/thumbs-up-medium.gif", gif.defaultGifUrl)
        assertEquals(server.baseUrl + "img/thumbs-up-tiny.gif", gif.thumbnailGifUrl)
    }

    @Test
    fun tenorFailuresAreErrors() = runBlocking {
        val viewModel = graph.viewModel<TenorGifTemplatesViewModel>()
        awaitUntil { viewModel.state.value is ResultState.Success }
        // The server stops only after a successful first load. This way refresh, search and lookup
        // by id each meet the failure on their own.
        server.stop()
        viewModel.refresh()
        awaitUntil { viewModel.state.value is ResultState.Error }
        assertTrue(viewModel.query("cat").toList().last() is ResultState.Error)
        assertTrue(viewModel.templateFlow("t1").first() is ResultState.Error)
    }
}
