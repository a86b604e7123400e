/*
 * Three building blocks for page content: a centered title, a message with an optional retry
 * button, and a centered loading spinner. Each one fills the available width and centers what it
 * holds. The title and the message take string resource IDs and resolve them through
 * stringResource. They share no state, and the retry callback goes straight to the button's
 * onClick.
 */
package app.imageurl

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sytavik.pro.R

@Composable
fun PageTitle(@StringRes titleId: Int) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp), contentAlignment = Alignment.Center
    ) {
        Text(text = stringResource(id = titleId), textAlign = TextAlign.Center)
    }
}

/**
 * showRetryButton defaults to true, and onRetry is required even when the button is hidden.
 */
@Composable
fun RetryMessage(
    @StringRes messageId: Int,
    showRetryButton: Boolean = true,
    onRetry: () -> Unit
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(id = messageId), textAlign = TextAlign.Center)
        // The spacer is added only with the button, so a message on its own gets no extra gap
        // below it.
        if (showRetryButton) {
            Spacer(modifier = Modifier.height(8.dp))
            Button(onClick = onRetry) {
                Text(text = stringResource(id = R.string.retry_button))
            }
        }
    }
}

@Composable
fun Spinner() {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(42.dp))
    }
}
