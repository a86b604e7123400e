package app.di

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.sytavik.MEAMApplication
import com.sytavik.database.AppDatabase
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * The running application's dependency graph (built by MEAMApplication), for the data tests.
 */
class DataGraph {
    val app: MEAMApplication = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as ApplicationComponent
    private val store = ViewModelStore()

    val database: AppDatabase get() = component.appDatabaseProvider.get()

    /** A view model from the graph's Hilt view-model map, kept in a store that [clear] clears. */
    inline fun <reified T : ViewModel> viewModel(): T = viewModel(T::class.java)

    fun <T : ViewModel> viewModel(type: Class<T>): T {
        val retained = component.retainedComponentBuilder().build() as ApplicationComponent.ActivityRetainedComponent
        val map = ApplicationComponent.ViewModelComponentBuilder(component, retained, null)
            .savedStateHandle(SavedStateHandle()).build().hiltViewModelMap
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = map.getValue(modelClass.name).get() as VM
        }
        return ViewModelProvider(store, factory)[type]
    }

    fun clear() = store.clear()
}

/** Runs the main looper until the condition holds (background work: Room, Retrofit, the Firestore stand-in). */
fun awaitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(10)
    }
}
