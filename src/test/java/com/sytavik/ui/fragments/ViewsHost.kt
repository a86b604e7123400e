package com.sytavik.ui.fragments

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.sytavik.pro.R
import com.sytavik.ui.EditorActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Shows a destination of the view-based navigation graph in an EditorActivity, and waits on the
 * main looper.
 */
object ViewsHost {
    fun show(destination: Int): Pair<EditorActivity, Fragment> {
        // Robolectric keeps statics between tests: the shared AndroidViewModelFactory would still
        // hold an earlier test's Application (and so its database).
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
                .apply { isAccessible = true }.set(null, null)
        val activity = Robolectric.buildActivity(EditorActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.xml.nav_views)
        activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        if (host.navController.currentDestination?.id != destination) host.navController.navigate(destination)
        idle()
        return activity to host.childFragmentManager.primaryNavigationFragment!!
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    fun waitUntil(check: () -> Boolean) {
        repeat(250) {
            if (check()) return
            idle()
            Thread.sleep(20)
        }
        assertTrue(check())
    }
}
