package app.repository

import com.sytavik.model._default.Template
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * The cached templates of the source flow, without the hidden ones when excludeHidden is set.
 */
class TemplatesFlow(
    private val source: Flow<List<Template>>,
    private val excludeHidden: Boolean
) : Flow<List<Template>> {
    override suspend fun collect(collector: FlowCollector<List<Template>>) =
        source.map { templates -> if (excludeHidden) templates.filterNot { it.isHidden } else templates }
            .collect(collector)
}

typealias FavoriteTemplatesFlow = TemplatesFlow
