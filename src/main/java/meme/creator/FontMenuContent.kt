package meme.creator

import android.content.Context
import android.graphics.Typeface
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily
import meme.model.FontProvider

@Composable
private fun ColumnScope.FontMenuContent(
    context: Context,
    onSelect: (String) -> Unit,
    menuOpen: MutableState<Boolean>
) {
    // Each font key becomes one menu item, listed in the map's iteration order.
    FontProvider.fonts.keys.forEach { name ->
        val typeface = FontProvider.typeface(context, name)
        DropdownMenuItem(onClick = {
            onSelect(name)
            setFontMenuExpanded(menuOpen, false)
        }) {
            Text(
                text = name,
                fontFamily = FontFamily(
                    typeface = typeface ?: Typeface.DEFAULT,
                )
            )
        }
    }
}
