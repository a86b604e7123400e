/*
 * Wraps a click action in a callable object that draws a top-bar icon button with
 * TopBarContents.backIcon.
 */
package meme.creator

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

class BackNavigationIcon (
    val onClick: () -> Unit,


) {



    @Composable
    operator fun invoke() {

        IconButton(
            onClick ,
            content = TopBarContents.backIcon,
        )


    }
}
