/*
 * Pairs a stored file path with an id that defaults to a random UUID string.
 */
package com.sytavik.model.storage

import java.util.UUID

data class StorageTemplate(
    val id: String = UUID.randomUUID().toString(),
    val filePath: String,

    )
