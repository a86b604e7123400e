/*
 * Callback with the composer-and-flags signature that calls showVisibilityNotice with its flags,
 * setting the lowest bit.
 */
package app.ads

import androidx.compose.runtime.Composer

class RecomposeLambda(
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        showVisibilityNotice(composer, flags or 1)
    }
}
