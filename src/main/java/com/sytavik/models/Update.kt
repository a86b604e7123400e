/*
 * Holds a single optional integer uid, null when not set.
 */
package com.sytavik.models

data class Update(
    val uid: Int? = null
)
