package viewmodel

import app.meme.draw.BackgroundState

import m3.w_2
import m3.y_2

internal class ViewModelFactory(
    private val imageSource: BackgroundState.ImageSource,
    private val enabled: Boolean
) : y_2.b_2 {

    /**
     * Ignores modelClass and always builds MemeCreatorViewModel, so request only that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : w_2> a(modelClass: Class<T>): T {
        return MemeCreatorViewModel(imageSource, enabled) as T
    }
}
