/*
 * Returns a PreferencesDataStoreDelegate usable as a read-only property on Context. By default it
 * uses no migrations and a scope on Dispatchers.IO with a SupervisorJob, so one failed child does
 * not cancel the others.
 */
package datastore

import android.content.Context

import c3.c_2
import c3.h_2

import f3.d_2

import kotlin.properties.ReadOnlyProperty

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object DataStoreFactory {

    fun create(
        name: String,
        produceMigrations: (Context) -> List<c_2<d_2>> = NoMigrations,
        scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    ): ReadOnlyProperty<Context, h_2<d_2>> {
        return PreferencesDataStoreDelegate(name, produceMigrations, scope)
    }

    /**
     * Shared default that returns an empty migration list for every context.
     */
    object NoMigrations : (Context) -> List<c_2<d_2>> {
        override fun invoke(context: Context): List<c_2<d_2>> =
            emptyList()
    }
}
