package app.ads

// What the preview overlay currently shows: a loading placeholder, a rendered image file or plain text
sealed class PreviewMemeState {
    class TextPreview(val text: String) : PreviewMemeState()
    object Placeholder : PreviewMemeState()
    /**
     * Not a data class, so remember keys compare by instance.
     */
    class ImagePreview(val path: String) : PreviewMemeState()
}
