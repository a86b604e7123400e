/*
 * Supplies composable RowScope content for two action buttons: a select label read from string
 * resources and a Cancel label.
 */
package colorpicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sytavik.pro.R

object ColorButtons {
    val selectButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.select))
    }

    /**
     * The Cancel label is a fixed literal, so it is not localized the way the select label is.
     */
    val cancelButton: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }
}
