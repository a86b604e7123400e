/*
 * Sorts files newest first by passing the arguments to compareValues in reverse order.
 */
package com.sytavik.ui.fragments.storage

import java.io.File
import java.util.Comparator

class LastModifiedComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T) =
            compareValues((o2 as File).lastModified(), (o1 as File).lastModified())
}
