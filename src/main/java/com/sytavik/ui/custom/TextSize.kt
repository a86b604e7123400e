/*
 * String labels for text size choices, including a custom size.
 */
package com.sytavik.ui.custom

object TextSize {
    const val NORMAL = "Normal"
    const val SMALL = "Small"
    const val LARGE = "Large"
    const val CUSTOM = "Custom"
}
