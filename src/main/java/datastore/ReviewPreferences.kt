package datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import meme.creator.RateDialogCollector
import meme.creator.ResetCreatedMemesCount
import meme.creator.creatorDataStore

/**
 * True while the in-app review should be asked for: enough memes created and the rate dialog
 * still allowed (the creator's preferences).
 */
fun reviewRequestFlow(context: Context): Flow<Boolean> = flow {
    context.creatorDataStore.data.collect(RateDialogCollector(this))
}

/**
 * Records that the review flow was shown: the count starts again from 0.
 */
suspend fun updateReviewPreferences(context: Context) {
    context.creatorDataStore.edit { ResetCreatedMemesCount()(it) }
}
