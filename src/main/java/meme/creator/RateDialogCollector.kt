/*
 * Turns each preferences snapshot into a show-rate-dialog Boolean for downstream. For example, a
 * count of 3 with the flag unset gives true, while a count of 2 or a false flag gives false.
 */
package meme.creator

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RateDialogCollector(val downstream: FlowCollector<Boolean>): FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {

                val count = value[creatorOpenCountKey] ?: 0
                val canShow = value[canShowRateDialogKey] != false
                val shouldShow = count >= 3 && canShow
                downstream.emit(shouldShow)
    }
}
