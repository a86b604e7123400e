/*
 * String labels for the text outline modes: none, fill and stroke.
 */
package com.sytavik.ui.custom

object TextOutline {
    const val NONE = "None"
    const val FILL = "Fill"
    const val STROKE = "Stroke"
}
