/*
 * Fills a dropdown menu with one item per font name from FontManager, each label drawn in its own
 * typeface. Picking an item reports the name to onSelect, then hands menuOpen and false to
 * setFlag.
 */
package meme.creator

import android.content.Context
import android.graphics.Typeface
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.imageurl.setFlag
import androidx.compose.ui.text.font.FontFamily
import app.meme.draw.FontManager

@Composable
internal fun ColumnScope.FontMenuContent(
    context: Context,
    onSelect: (String) -> Unit,
    menuOpen: MutableState<Boolean>
) {
    // Names and typefaces are looked up again on every recomposition.
    FontManager.getFontNames(context).forEach { name ->
        val typeface = FontManager.getTypeface(context, name)
        DropdownMenuItem(onClick = {
            onSelect(name)
            setFlag(menuOpen, false)
        }) {
            // A null typeface falls back to Typeface.DEFAULT, so the item still renders.
            Text(
                text = name,
                fontFamily = FontFamily(
                    typeface = typeface ?: Typeface.DEFAULT,
                )
            )
        }
    }
}
