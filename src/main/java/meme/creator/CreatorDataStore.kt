/*
 * Gives every Context a preferences DataStore file named creator, and defines a boolean key and an
 * int key for values stored in it.
 */
package meme.creator

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one DataStore instance per process for this file name.
 */
val Context.creatorDataStore: DataStore<Preferences> by preferencesDataStore(name = "creator")

val canShowRateDialogKey = booleanPreferencesKey("can_show_rate_dialog")
val creatorOpenCountKey = intPreferencesKey("creator_open_count")
