/*
 * Click action that hands the path of an ImagePreview state to onSave.
 */
package app.ads

class SaveClickAction(
    private val onSave: (path: String) -> Unit,
    private val previewState: PreviewMemeState
) : () -> Unit {
    override fun invoke() {
        onSave(
            (previewState as PreviewMemeState.ImagePreview).path
        )
    }
}
