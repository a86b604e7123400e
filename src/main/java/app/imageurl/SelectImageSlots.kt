/*
 * Holds shared composable slot contents: a back-arrow icon, a "URL..." label, a download icon, and
 * a "Gallery" label for a RowScope button slot. Because they are vals of an object, each lambda is
 * created once and reused by every caller.
 */
package app.imageurl

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.DownloadForOffline
import com.sytavik.pro.R

object SelectImageSlots {

    /**
     * The content description is read from string resources at composition time, so it follows the
     * current locale.
     */
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(R.string.close)
        )
    }

    val urlTextContent: @Composable () -> Unit = {
        Text("URL...")
    }

    val downloadIconContent: @Composable () -> Unit = {
        Icon(Icons.Filled.DownloadForOffline, "")
    }

    val galleryButtonContent: @Composable RowScope.() -> Unit = {
        Text("Gallery")
    }
}
