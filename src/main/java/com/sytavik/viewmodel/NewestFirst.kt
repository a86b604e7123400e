/*
 * Sorts files by modification time, most recent first.
 */
package com.sytavik.viewmodel

import java.io.File
import java.util.Comparator

class NewestFirst : Comparator<File> {
    override fun compare(o1: File, o2: File): Int = o2.lastModified().compareTo(o1.lastModified())
}
