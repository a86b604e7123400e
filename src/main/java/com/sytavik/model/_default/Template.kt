package com.sytavik.model._default

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A curated template, cached in the Room table "Template" and served by Firestore.
 */
@Entity
data class Template(
    @PrimaryKey
    val id: String = "",
    val index: Int? = null,
    val name: String? = null,
    val key: String? = null,
    val thumbnail: String? = null,
    var isFav: Boolean = false,
    @ColumnInfo(defaultValue = "0")
    var isHidden: Boolean = false
) : Serializable
