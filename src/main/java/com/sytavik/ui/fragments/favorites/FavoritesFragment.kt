/*
 * Shows favorite templates in a grid. Item taps open the editor, and favorite toggles go to a
 * FavoritesViewModel scoped to the activity and built lazily through the two provider classes.
 * onCreateView inflates the shared templates layout and sets its empty-state text. onViewCreated
 * hides the error layout, wires up the grid and launches observeTemplates. The view model is only
 * resolved on first access, which needs the fragment to be attached to an activity.
 */
package com.sytavik.ui.fragments.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.GridSpacingDecoration
import app.core.ViewIds
import app.core.ui.fragments.favorites.observeTemplates
import app.core.adapters.templates.TemplateAdapter
import app.core.viewmodels.FavoritesViewModel
import com.google.android.material.textview.MaterialTextView
import com.sytavik.models.Template
import com.sytavik.pro.R
import kotlinx.coroutines.launch

class FavoritesFragment : Fragment() {
    // region Objects

    /**
     * The [FavoritesViewModel] instance shared with the hosting activity.
     */
    private val viewModel: FavoritesViewModel by createViewModelLazy(
            FavoritesViewModel::class,
            ActivityStoreProvider(this),
            factoryProducer = FactoryProvider(this)
    )

    // endregion

    // region Members

    /**
     * The [RecyclerView.Adapter] Adapter implementation.
     */
    private val adapter: TemplateAdapter = TemplateAdapter(
            this@FavoritesFragment::itemClickListener,
            this@FavoritesFragment::favClickListener
    )

    // endregion

    // region Overrides

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_templates, container, false).also { fragmentView ->
                val emptyTextView: MaterialTextView = fragmentView.findViewById(ViewIds.emptyTextView)
                // Replaces the shared layout's empty-state message with this screen's own string
                // resource.
                emptyTextView.text = getString(R.string.roses_are_red)
            }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val errorLayout: LinearLayout = view.findViewById(ViewIds.errorLayout)
        // INVISIBLE rather than GONE, so the error layout still takes up space in the layout.
        errorLayout.visibility = View.INVISIBLE

        val recyclerView: RecyclerView = view.findViewById(ViewIds.recyclerView)
        with(recyclerView) {
            // The column count comes from an integer resource, so resource qualifiers can give
            // each screen configuration its own value.
            val spanCount: Int = resources.getInteger(R.integer.gridColumns)
            layoutManager = GridLayoutManager(context, spanCount)
            // The qualified this is needed here, because inside with(recyclerView) a plain adapter
            // refers to the RecyclerView's own property.
            adapter = this@FavoritesFragment.adapter
            addItemDecoration(
                    GridSpacingDecoration(resources.getDimensionPixelSize(R.dimen.templatesMargin))
            )
        }
        // The coroutine runs in the fragment's lifecycleScope and is cancelled when that lifecycle
        // is destroyed.
        lifecycleScope.launch {
            observeTemplates()
        }
    }

    // endregion

    // region Methods

    /**
     * Opens the editor for the clicked [Template].
     */
    private fun itemClickListener(template: Template) {
        // The template's key goes under imageURL, and redditPostURL is put explicitly as null, so
        // the editor finds the key present with a null value.
        val args = Bundle().apply {
            putString("title", template.name)
            putString("imageURL", template.key)
            putString("redditPostURL", null)
        }
        // Navigates without NavOptions, so the action's own defaults apply.
        NavHostFragment.findNavController(this@FavoritesFragment)
                .navigate(R.id.action_favoritesFragment_to_editorActivity, args, null)
    }

    /**
     * Forwards a favorite toggle of a [Template] to the [FavoritesViewModel].
     */
    private fun favClickListener(template: Template, isFavorite: Boolean) {
        // The flag comes from the adapter's callback as given and is passed on unchanged.
        viewModel.toggleFavorite(template, isFavorite)
    }

    // endregion
}
