/*
 * Inside a preferences edit, adds one to creatorOpenCountKey unless canShowRateDialogKey is false.
 * A missing count starts from 0, so the first call stores 1.
 */
package meme.creator

import androidx.datastore.preferences.core.MutablePreferences

class IncrementCreatedMemesCount (
) {



    suspend operator fun invoke(it: MutablePreferences) {

        if (it[canShowRateDialogKey] != false) {
            val current = it[creatorOpenCountKey] ?: 0
            it[creatorOpenCountKey] = current + 1
        }

    }
}
