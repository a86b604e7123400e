package meme.creator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

class TopAppBarLambda (
    val onBackClick: () -> Unit,


) {



    /**
     * The RowScope receiver lets this fill a Row slot; the button calls onBackClick.
     */
    @Composable
    operator fun RowScope.invoke() {


        TextButton(
            onClick   = onBackClick,
            content = NavComposables.doneButtonLambda,

            )


    }
}
