package stickers

import androidx.compose.runtime.MutableState

/**
 * When invoked, writes its category's position within the given array into the shared selection
 * state; indexOf yields -1 if the category is absent.
 */
class TabSelectAction(
    private val types: Array<StickerCategory>,
    private val type: StickerCategory,
    private val selectedIndex: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        selectedIndex.value = types.indexOf(type)
    }
}
