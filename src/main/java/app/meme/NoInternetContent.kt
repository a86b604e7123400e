/*
 * Shows a check-your-connection message. Its retry button asks the view model to update templates,
 * passing along the data held in the captured result state.
 */
package app.meme

import androidx.compose.runtime.Composable
import app.di.ResultState
import app.imageurl.RetryMessage
import com.sytavik.model._default.Template
import com.sytavik.pro.R
import com.sytavik.viewmodel.DefaultTemplatesViewModel

class NoInternetContent(
    private val viewModel: DefaultTemplatesViewModel,
    private val templates: ResultState<List<Template>>
) {
    @Composable
    operator fun invoke() {
        RetryMessage(
            messageId = R.string.check_internet_message,
            onRetry = {
                viewModel.updateTemplates(templates.data)
            }
        )
    }

}
