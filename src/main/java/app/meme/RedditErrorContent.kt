/*
 * Shows the Reddit tab's error as a retry message with the check-internet string; retrying makes
 * the view model fetch templates again.
 */
package app.meme

import androidx.compose.runtime.Composable
import app.imageurl.RetryMessage
import com.sytavik.viewmodel.RedditTemplatesViewModel

internal class RedditErrorContent(private val viewModel: RedditTemplatesViewModel) {
    @Composable
    operator fun invoke() {
        RetryMessage(
            messageId = com.sytavik.pro.R.string.check_internet_message,
            onRetry = RefreshRedditAction(viewModel)
        )
    }
}
