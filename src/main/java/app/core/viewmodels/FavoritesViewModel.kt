package app.core.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.di.ApplicationComponent
import app.template.TemplateCache
import com.sytavik.models.Template
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The favourite templates of the app's database, for the view-based favourites screen.
 */
class FavoritesViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The template DAO of the database that the application's component provides.
     */
    private val cache: TemplateCache =
            ((application as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponent)
                    .appDatabaseProvider.get().templateDao

    val favorites: Flow<List<Template>> = cache.getFavorites().map { templates ->
        templates.map { Template(it.id, it.index, it.name, it.key, it.thumbnail, it.isFav) }
    }

    /**
     * Stores the new favourite state on the template's row; a template with no row changes nothing.
     */
    fun toggleFavorite(template: Template, isFavorite: Boolean) = viewModelScope.launch {
        val stored = cache.getById(template.id).first() ?: return@launch
        cache.update(stored.copy(isFav = isFavorite))
    }
}
