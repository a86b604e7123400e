/*
 * Holds two fixed composable slots for the search bar: a placeholder text from a string resource
 * in the subtitle1 style, and a back-arrow icon whose content description also comes from a string
 * resource.
 */
package templatepicker

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sytavik.pro.R

object SearchBarSlots {

    val searchPlaceholder: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.search_placeholder), style = MaterialTheme.typography.subtitle1)
    }

    val backButton: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowBack, contentDescription = stringResource(id = R.string.back))
    }
}
