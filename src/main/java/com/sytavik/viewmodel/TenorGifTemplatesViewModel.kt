/*
 * Holds the trending GIFs as Compose state, loaded once on creation and again on each refresh. It
 * also builds cold flows for searches and single-template loads. Trending goes to Loading, then to
 * Error, Empty or Success depending on the repository's answer. The query and templateFlow flows
 * do their work only when collected, and again on every collection.
 */
package com.sytavik.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.ResultState
import app.repository.TenorGifTemplatesRepository
import com.sytavik.model.tenor.TenorGifTemplate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import viewmodel.LoadTenorGifTemplate
import viewmodel.SearchTenorGifs

class TenorGifTemplatesViewModel(
    val repository: TenorGifTemplatesRepository
) : ViewModel() {

    private val trendingState: MutableState<ResultState<List<TenorGifTemplate>>> =
        mutableStateOf(ResultState.Loading())

    /**
     * The trending GIFs: Error when the request fails, Empty when it gives none.
     */
    val state: State<ResultState<List<TenorGifTemplate>>> = trendingState

    init {
        // Starts the first load as soon as the view model exists, so state leaves Loading without
        // any call from the UI.
        refresh()
    }

    fun refresh() = viewModelScope.launch {
        // Resetting first means a refresh shows Loading again until the new answer arrives.
        trendingState.value = ResultState.Loading()
        val templates = repository.getTrending()
        trendingState.value = when {
            // A null answer counts as a failure, kept apart from an empty list.
            templates == null -> ResultState.Error()
            templates.isEmpty() -> ResultState.Empty(templates)
            else -> ResultState.Success(templates)
        }
    }

    /**
     * Each collection hands its own collector and this view model to a new SearchTenorGifs.
     */
    fun query(q: String): Flow<ResultState<List<TenorGifTemplate>>> = flow {
        SearchTenorGifs(this, this@TenorGifTemplatesViewModel, q)()
    }

    fun templateFlow(id: String): Flow<ResultState<TenorGifTemplate>> = flow {
        LoadTenorGifTemplate(this, this@TenorGifTemplatesViewModel, id)()
    }
}
