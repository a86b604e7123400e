/*
 * Supplies MemeCreatorViewModel instances built from the stored image source and animated flag.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meme.draw.BackgroundState

internal class ViewModelFactory(
    private val imageSource: BackgroundState.ImageSource,
    private val animated: Boolean
) : ViewModelProvider.Factory {

    /**
     * Every modelClass gets a MemeCreatorViewModel; a different requested type fails only where
     * the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MemeCreatorViewModel(imageSource, animated) as T
    }
}
