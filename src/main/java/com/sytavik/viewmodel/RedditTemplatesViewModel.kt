/*
 * Holds the result of fetching Reddit templates as Compose state. A fetch starts on creation, and
 * fetchTemplates can be called again to retry.
 */
package com.sytavik.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.ResultState
import app.repository.RedditTemplatesRepository
import com.sytavik.model.reddit.RedditResponse
import kotlinx.coroutines.launch

class RedditTemplatesViewModel(
    private val repository: RedditTemplatesRepository
) : ViewModel() {

    var templatesState: ResultState<List<RedditResponse.Template>> by mutableStateOf(ResultState.Loading())
        private set

    init {
        fetchTemplates()
    }

    fun fetchTemplates() = viewModelScope.launch {
        // Resets to Loading without data, so a retry drops the previous list while the fetch runs.
        templatesState = ResultState.Loading()
        // A null result means the fetch failed; an empty list means it succeeded with nothing to
        // show.
        repository.fetchFromNetwork().also { templates ->
            templatesState = if (templates == null) {
                // A failed fetch is an Error, so the tab offers its retry.
                ResultState.Error()
            } else if (templates.isEmpty()) {
                ResultState.Empty(templates)
            } else {
                ResultState.Success(templates)
            }
        }
    }
}
