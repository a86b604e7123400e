/*
 * Lists three theme choices, each with a readable label.
 */
package com.sytavik.ui

enum class ThemeMode(val label: String) {
    Light("Light"),
    Dark("Dark"),
    FollowSystem("Follow System"),
}
