package com.sytavik.models

import com.google.firebase.firestore.Exclude
import java.io.Serializable

/**
 * Only isFav is mutable, and the imported Exclude annotation is applied to its getter and
 * setter.
 */
data class Template(
    val id: String = "",
    val index: Int? = null,
    val name: String? = null,
    val key: String? = null,
    val thumbnail: String? = null,
    @get:Exclude
    @set:Exclude
    var isFav: Boolean = false
) : Serializable
