/*
 * Lays out the pro upsell as one centred column: a heading, three icon-and-text rows and a button.
 * All text comes from string resources. The button's click handler is an OpenProLinkAction
 * remembered per context, so recomposition reuses the same instance until a different context
 * arrives.
 */
package app.pro

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Brush
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sytavik.pro.R

/**
 * What the pro version adds, and the button that opens its store listing.
 */
@Composable
fun ProContent(context: Context) {
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.upgrade_to_pro), style = MaterialTheme.typography.h6)
        // This column fills the width and keeps its default start alignment, so the rows line up
        // at the left instead of taking the outer column's centring.
        Column(Modifier.fillMaxWidth()) {
            VectorIconRow(Icons.Filled.Block, stringResource(R.string.pro_no_ads))
            VectorIconRow(Icons.Filled.Brush, stringResource(R.string.pro_all_features))
            VectorIconRow(Icons.Filled.Favorite, stringResource(R.string.pro_support))
        }
        // The label is drawn by ProComposables.getProButtonContent rather than being built here.
        Button(
            onClick = remember(context) { OpenProLinkAction(context) },
            content = ProComposables.getProButtonContent
        )
    }
}
