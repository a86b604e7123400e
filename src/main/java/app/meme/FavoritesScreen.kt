/*
 * Shows the favorite templates as a grid fed by the view model's favorites flow. A spinner appears
 * before the first emission and an empty message after an empty one. Tapping a card's action flips
 * that template's favorite flag.
 */
package app.meme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.di.ResultState
import app.imageurl.PageTitle
import app.imageurl.Spinner
import app.meme.TemplateComposables.showTemplateGrid
import com.sytavik.model.MemeTemplate
import com.sytavik.model._default.Template
import com.sytavik.pro.R
import com.sytavik.viewmodel.DefaultTemplatesViewModel

@Composable
fun FavoritesScreen(
    viewModel: DefaultTemplatesViewModel,
    onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit
){
    // Starts as Loading so the spinner shows until the flow first emits.
    var screenState by remember { mutableStateOf<ResultState<List<Template>>>(ResultState.Loading()) }
    val templates = screenState.data
    // Keyed on the view model, so collection restarts only when a different view model is passed
    // in.
    LaunchedEffect(viewModel) {
        viewModel.favoriteTemplates.collect { favorites ->
            screenState = if(favorites.isEmpty()) ResultState.Empty(data = favorites)
            else ResultState.Success(favorites)
        }
    }
    // Missing or empty data is split by state: Loading shows the spinner, and the Empty state from
    // an empty emission shows the message.
    if(templates.isNullOrEmpty()){
        if(screenState is ResultState.Loading){
            Spinner()
        }else{
            PageTitle(titleId = R.string.favorites_empty_message)
        }
    }else{
        showTemplateGrid(
            templates = templates.map { MemeTemplate.Default(it) },
            onTemplateSelected = onTemplateSelected,
            onActionClick = { memeTemplate ->
                val favorite = memeTemplate as MemeTemplate.Default
                viewModel.updateFavorite(favorite.template, !favorite.template.isFav)
            }
        )
    }
}
