/*
 * Queues review requests in a buffered channel; eventFlow delivers each request once, to a single
 * collector.
 */
package com.sytavik.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import viewmodel.ReviewRequest

class MainViewModel : ViewModel() {

    val eventChannel: Channel<ReviewRequest> = Channel(capacity = Channel.BUFFERED)
    val eventFlow: Flow<ReviewRequest> = eventChannel.receiveAsFlow()
}
