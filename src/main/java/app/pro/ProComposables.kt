/*
 * Composable lambdas kept as object values so screens can pass the same slot contents, such as the
 * empty app bar title and the back arrow.
 */
package app.pro

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sytavik.pro.R
import java.util.Locale

internal object ProComposables {
    val placeholderContent: @Composable () -> Unit = {}

    val backIconContent: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, stringResource(R.string.back))
    }

    /**
     * Uppercases with the device's default locale, so the casing rules follow the user's language
     * settings.
     */
    val getProButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.get_pro).uppercase(Locale.getDefault()))
    }
}
