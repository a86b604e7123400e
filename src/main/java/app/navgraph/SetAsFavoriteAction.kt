/*
 * Casts its argument to MemeTemplate.Default and passes the inner template to setAsFavorite; any
 * other type throws.
 */
package app.navgraph

import com.sytavik.model.MemeTemplate
import com.sytavik.viewmodel.DefaultTemplatesViewModel

class SetAsFavoriteAction(private val viewModel: DefaultTemplatesViewModel) : (Any) -> Unit {
    override fun invoke(template: Any) {
        viewModel.setAsFavorite((template as MemeTemplate.Default).template)
    }
}
