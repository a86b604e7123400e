package app.ads

import java.io.File

// Runs the callback, then removes the previewed image file when requested.
class TempFileCleanup(
    private val onComplete: () -> Unit,
    private val target: PreviewMemeState,
    private val deleteFile: Boolean
) : () -> Unit {
    override fun invoke() {
        // The callback always runs first, whether or not a file gets deleted.
        onComplete()
        if (target is PreviewMemeState.ImagePreview && deleteFile) {
            try {
                // A false return from delete is ignored, and thrown exceptions are only printed.
                File(target.path).delete()
            } catch (e: Exception) {
                print(e)
            }
        }
    }
}
