package app.media.mime

object MimeUtils {
    /**
     * True for any image type, e.g. "image/png"; a null type is no image.
     */
    fun isImage(mimeType: String?): Boolean = mimeType?.startsWith("image/") == true
}
