/*
 * Retry action that asks the Reddit view model to fetch its templates again.
 */
package app.meme

import com.sytavik.viewmodel.RedditTemplatesViewModel

internal class RefreshRedditAction(private val viewModel: RedditTemplatesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.fetchTemplates()
    }
}
