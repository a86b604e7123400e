/*
 * Retry action that asks the Tenor GIF view model to refresh its templates.
 */
package app.meme

import com.sytavik.viewmodel.TenorGifTemplatesViewModel

internal class TenorRefreshAction(private val viewModel: TenorGifTemplatesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}
