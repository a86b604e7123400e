package app.core.ui.fragments.favorites

import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.core.adapters.templates.TemplateAdapter
import app.core.viewmodels.FavoritesViewModel
import com.sytavik.pro.R
import com.sytavik.ui.fragments.favorites.FavoritesFragment

/**
 * Shows the favourites of the activity's FavoritesViewModel in the fragment's grid, or the empty
 * message when there are none, on every change, until the collecting coroutine is cancelled.
 */
suspend fun FavoritesFragment.observeTemplates() {
    val view = requireView()
    val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
    val adapter = recyclerView.adapter as TemplateAdapter
    ViewModelProvider(requireActivity())[FavoritesViewModel::class.java].favorites.collect { templates ->
        adapter.templates = templates
        view.findViewById<ContentLoadingProgressBar>(R.id.progressBar).hide()
        recyclerView.visibility = if (templates.isEmpty()) View.INVISIBLE else View.VISIBLE
        view.findViewById<LinearLayout>(R.id.emptyLayout).visibility =
                if (templates.isEmpty()) View.VISIBLE else View.INVISIBLE
    }
}
