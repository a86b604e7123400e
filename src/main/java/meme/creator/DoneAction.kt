package meme.creator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

class DoneAction (
    val onDone: () -> Unit,


) {



    /**
     * The RowScope receiver lets this fill a Row slot; the button calls onDone.
     */
    @Composable
    operator fun RowScope.invoke() {


        TextButton(
            onClick   = onDone,
            content = TopBarContents.doneLabel,

            )


    }
}
