/*
 * Searches the repository for the query and reports progress to the given collector. It emits
 * Loading first. Then it emits Success with the templates, or Error when the repository returned
 * null.
 */
package viewmodel

import app.di.ResultState

import com.sytavik.model.tenor.TenorGifTemplate
import com.sytavik.viewmodel.TenorGifTemplatesViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class SearchTenorGifs(
    private val collector: FlowCollector<ResultState<List<TenorGifTemplate>>>,
    private val viewModel: TenorGifTemplatesViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        collector.emit(ResultState.Loading())
        viewModel.run {
            // In the error branch templates is null, so Error is built with null as its argument.
            repository.getSearchResults(query).let { templates ->
                val resultState =
                    if (templates != null) ResultState.Success(templates) else ResultState.Error(templates)
                collector.emit(resultState)
            }
        }
    }
}
