/*
 * Callback that passes openCount and 1 to updateCount, clears the selected template, then
 * navigates to the creator route, encoding the chosen MemeTemplate subtype as three boolean path
 * segments.
 */
package app.navgraph

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.ads.TemplateState
import com.sytavik.model.MemeTemplate

class TemplateSelectedAction(
    private val navController: NavHostController,
    private val openCount: MutableState<Int>,
    private val selectedTemplate: MutableState<TemplateState?>
) : (MemeTemplate) -> Unit {

    override fun invoke(template: MemeTemplate) {
        updateCount(openCount, 1)
        selectedTemplate.value = null
        val templateId = template.id
        val fromReddit = template is MemeTemplate.Reddit
        val fromStorage = template is MemeTemplate.Storage
        val fromTenorGif = template is MemeTemplate.TenorGif
        // For example, a Reddit template with id 7 yields creator/7/true/false/false.
        navController.navigate("creator/$templateId/$fromReddit/$fromStorage/$fromTenorGif")
    }
}
