package stickers

import android.content.Context

/**
 * Holds a context and offers a suspending run whose body performs no work.
 */
class StickersSheetEffect(private val context: Context) {
    suspend fun run() {
    }
}
