/*
 * Accepts a file when MimeUtils counts the MIME type looked up from its final extension as an
 * image.
 */
package com.sytavik.ui.fragments.storage

import android.webkit.MimeTypeMap

import app.media.mime.MimeUtils

import java.io.File
import java.io.FileFilter

object MimeTypeFileFilter : FileFilter {
    override fun accept(pathname: File) =
            MimeUtils.isImage(MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(pathname.name.substringAfterLast('.', "")))
}
