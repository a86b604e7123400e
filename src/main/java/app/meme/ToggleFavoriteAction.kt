/*
 * Flips a default template's favorite flag through the view model, sending the negation of its
 * current isFav value.
 */
package app.meme

import com.sytavik.model.MemeTemplate
import com.sytavik.viewmodel.DefaultTemplatesViewModel

class ToggleFavoriteAction(
    private val viewModel: DefaultTemplatesViewModel
) : Function1<MemeTemplate.Default, Unit> {
    override fun invoke(
        memeTemplate: MemeTemplate.Default
    ) {
        viewModel.updateFavorite(memeTemplate.template, !memeTemplate.template.isFav)
    }
}
