/*
 * Sets creatorOpenCountKey back to 0 inside a preferences edit.
 */
package meme.creator

import androidx.datastore.preferences.core.MutablePreferences

class ResetCreatedMemesCount (
) {



    suspend operator fun invoke(it: MutablePreferences) {

        it[creatorOpenCountKey] = 0

    }
}
