/*
 * Acts as a Context property delegate that builds one h_2 on first access and returns that same
 * instance afterwards. Reads check the volatile field without locking. Only a miss takes the lock
 * and checks again, so concurrent first accesses build it once.
 */
package datastore

import android.content.Context

import c3.c_2
import c3.h_2
import c3.n_2

import f3.d_2

import java.io.File

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import kotlinx.coroutines.CoroutineScope

internal class PreferencesDataStoreDelegate(
    private val name: String,
    private val produceMigrations: (Context) -> List<c_2<d_2>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, h_2<d_2>> {
    private val lock = Any()
    @Volatile private var cachedStore: h_2<d_2>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): h_2<d_2> {
        return cachedStore ?: synchronized(lock) {
            if (cachedStore == null) {
                // The application context feeds both the migrations and the file path, so the
                // cached value holds no short-lived context.
                val applicationContext = thisRef.applicationContext
                val migrations = produceMigrations(applicationContext)
                // The backing file is filesDir/datastore/<name>.preferences_pb, so delegates with
                // the same name share one path.
                cachedStore = f3.b_2(
                    n_2(
                        f3.c_2 { File(applicationContext.applicationContext.filesDir, "datastore/${name}.preferences_pb") },
                        f3.f_2,
                        listOf(c3.d_2(migrations, null)),
                        d3.a_2<d_2>(),
                        scope
                    )
                )
            }
            cachedStore!!
        }
    }
}
