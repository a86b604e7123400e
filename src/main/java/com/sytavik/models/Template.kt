package com.sytavik.models

import b.d.c.r.Transient
import java.io.Serializable

/**
 * Only isFav is mutable, and the imported Transient annotation is applied to its getter and
 * setter.
 */
data class Template(
    val id: String = "",
    val index: Int? = null,
    val name: String? = null,
    val key: String? = null,
    val thumbnail: String? = null,
    @get:Transient
    @set:Transient
    var isFav: Boolean = false
) : Serializable
