/*
 * Looks up GIF templates by id through the view model's repository and emits one result to the
 * collector: Success with the first template, or Error when the repository returns null or an
 * empty list, since getOrNull(0) yields null for both.
 */
package viewmodel

import app.di.ResultState

import com.sytavik.model.tenor.TenorGifTemplate
import com.sytavik.viewmodel.TenorGifTemplatesViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class LoadTenorGifTemplate(
    private val collector: FlowCollector<ResultState<TenorGifTemplate>>,
    private val viewModel: TenorGifTemplatesViewModel,
    private val id: String
) {
    suspend operator fun invoke() {
        viewModel.run {
            repository.getGIFs(id).let { templates ->
                val template = templates?.getOrNull(0)
                println(template)
                val resultState =
                    if (template != null) ResultState.Success(template) else ResultState.Error(template)
                // No Loading state is emitted before this one.
                collector.emit(resultState)
            }
        }
    }
}
