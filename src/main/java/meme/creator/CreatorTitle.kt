/*
 * Holds a title string; invoking the object renders it in the subtitle1 style, and text longer
 * than two lines is cut with an ellipsis.
 */
package meme.creator

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

class CreatorTitle (
    val text: String,
) {



    @Composable
    operator fun invoke() {

        Text(
            text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.subtitle1,
        )
    }
}
