/*
 * Click action that hands the path of an ImagePreview state to onShare.
 */
package app.ads

class ShareClickAction(
    private val onShare: (path: String) -> Unit,
    private val previewState: PreviewMemeState
) : () -> Unit {
    override fun invoke() {
        onShare(
            (previewState as PreviewMemeState.ImagePreview).path
        )
    }
}
