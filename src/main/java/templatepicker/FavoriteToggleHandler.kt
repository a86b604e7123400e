/*
 * Flips a default template's favorite flag through the view model; the object itself serves as the
 * callback taking that template.
 */
package templatepicker

import com.sytavik.model.MemeTemplate
import com.sytavik.viewmodel.DefaultTemplatesViewModel

class FavoriteToggleHandler(private val viewModel: DefaultTemplatesViewModel) : (MemeTemplate.Default) -> Unit {
    override fun invoke(template: MemeTemplate.Default) {
        viewModel.updateFavorite(template.template, !template.template.isFav)
    }
}
