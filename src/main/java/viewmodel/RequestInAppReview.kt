/*
 * Sends ReviewRequest.Launch on the main view model's event channel, suspending until the channel
 * accepts it.
 */
package viewmodel

import com.sytavik.viewmodel.MainViewModel

class RequestInAppReview(
    private val viewModel: MainViewModel
) {
    suspend operator fun invoke() {
        viewModel.eventChannel.send(ReviewRequest.Launch)
    }
}
