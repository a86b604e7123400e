/*
 * Keeps templates whose name contains the query, ignoring case; templates with a null name are
 * always dropped.
 */
package viewmodel

import com.sytavik.model._default.Template

internal class QueryTemplatesFilter(
    private val query: String
) {
    suspend operator fun invoke(templates: List<Template>): List<Template> {
        return templates.filter { template ->
            template.name?.contains(query,  true) == true
        }
    }
}
