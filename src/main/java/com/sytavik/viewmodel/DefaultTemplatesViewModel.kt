/*
 * Exposes the cached default templates as flows, plus a loading state for the UI. The collector in
 * init watches the cache: its first emission starts a network refresh, and each later emission
 * becomes Empty or Success. updateTemplates itself only sets Loading or a failure state, so the
 * two coroutines together decide what state holds.
 */
package com.sytavik.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.ResultState
import app.repository.DefaultTemplatesRepository
import app.repository.FavoriteTemplatesFlow
import app.repository.TemplatesFlow
import com.sytavik.model._default.Template
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import viewmodel.QueryTemplatesFilter
import viewmodel.ShowTemplate

class DefaultTemplatesViewModel(
    val repository: DefaultTemplatesRepository
) : ViewModel() {

    val templates: Flow<List<Template>> = TemplatesFlow(repository.cache.getAll(), true)

    val favoriteTemplates: Flow<List<Template>> = FavoriteTemplatesFlow(repository.cache.getFavorites(), true)

    /**
     * Starts as Loading with no data, before the cache has emitted anything.
     */
    var state: ResultState<List<Template>> by mutableStateOf(ResultState.Loading())
        private set

    init {
        viewModelScope.launch {
            // The first emission triggers a refresh from the network; later ones only update the state.
            templates.collectIndexed { index, templates ->
                if (index == 0) {
                    updateTemplates(templates)
                } else {
                    state = if (templates.isEmpty()) {
                        ResultState.Empty(null)
                    } else {
                        ResultState.Success(templates)
                    }
                }
            }
        }
    }

    /**
     * Mutates the flag on the caller's own instance before writing it, so that object shows the
     * change even before the cache emits again.
     */
    fun updateFavorite(template: Template, shouldAdd: Boolean) = viewModelScope.launch {
        template.isFav = shouldAdd
        repository.cache.update(template)
    }

    fun updateTemplates(currentTemplates: List<Template>?) = viewModelScope.launch {
        state = ResultState.Loading(currentTemplates)

        // The refresh is asked to continue past the largest index already held. A missing index
        // counts as 0, and a null or empty list gives 0. For example, indices 3, null and 7 give
        // 7.
        val highestIndex = currentTemplates?.maxOfOrNull { it.index ?: 0 } ?: 0
        val refreshed = repository.updateCacheFromNetwork(highestIndex)

        // A successful refresh leaves state at Loading here; only the collector in init moves it
        // to Success.
        // A failure with no data to show is an Error, so the tab offers its retry.
        if (!refreshed) {
            state = if (currentTemplates.isNullOrEmpty()) {
                ResultState.Error(currentTemplates)
            } else {
                ResultState.Empty(currentTemplates)
            }
        }
    }

    /**
     * A new filter is applied to every emission, so the results follow cache changes while the
     * query stays fixed.
     */
    fun templatesFlow(query: String): Flow<List<Template>> = templates.map { QueryTemplatesFilter(query)(it) }

    fun setAsFavorite(template: Template) = updateFavorite(template, true)

    /**
     * Runs on viewModelScope with this view model passed in, so the work is cancelled when the
     * view model is cleared.
     */
    fun showInNotification(template: Template) = viewModelScope.launch {
        ShowTemplate(template, this@DefaultTemplatesViewModel)()
    }
}
