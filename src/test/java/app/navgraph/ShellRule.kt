package app.navgraph

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import com.google.firebase.analytics.FirebaseAnalytics
import com.sytavik.ui.MainActivity
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.ContinuationInterceptor
import kotlin.math.abs
import meme.creator.creatorDataStore
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Robolectric drops the main looper's messages between tests. A state write that came late in the
 * last test leaves Compose's main-thread dispatcher waiting for its dropped post, and Compose then
 * never gets idle: post the dispatcher's callback again.
 */
fun redispatchCompose() {
    val ui = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
    Handler(Looper.getMainLooper()).post(ui.javaClass.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(ui) as Runnable)
}

/** Draws an activity's window as shown. */
fun drawWindow(activity: Activity): Bitmap {
    val view = activity.window.decorView
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}

/**
 * How many pixels of [bounds] in [shot] stand apart in luminance (> 0.3) from the one at its top-left
 * corner: a text's bounds there show its background, so this counts the text that reads on it.
 */
fun pixelsApart(shot: Bitmap, bounds: Rect): Int {
    val background = Color(shot.getPixel(bounds.left.toInt(), bounds.top.toInt())).luminance()
    return (bounds.left.toInt() until bounds.right.toInt()).sumOf { x ->
        (bounds.top.toInt() until bounds.bottom.toInt()).count { y -> abs(Color(shot.getPixel(x, y)).luminance() - background) > 0.3f }
    }
}

/**
 * The app as its users start it: the stand-in servers up, then MainActivity launched by
 * Robolectric (which creates MEAMApplication from the manifest).
 */
class ShellRule(private val beforeLaunch: () -> Unit = {}) : TestRule {
    lateinit var server: StubServer
    val compose = createAndroidComposeRule<MainActivity>()
    private val chain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            server = StubServer.start()
            redispatchCompose()
            resetPreferences()
            beforeLaunch()
            FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.clear()
        }

        override fun after() {
            server.stop()
            System.clearProperty("firestore.data")
            resetPreferences()
        }
    }).around(compose)

    override fun apply(base: Statement, description: Description): Statement = chain.apply(base, description)

    val activity: MainActivity get() = compose.activity

    /** The DataStores outlive a test in the same process: each test starts from no settings. */
    private fun resetPreferences() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        app.settingsDataStore.edit { it.clear() }
        app.creatorDataStore.edit { it.clear() }
    }

    fun waitForText(text: String, substring: Boolean = false) = compose.waitUntil(15_000) {
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    fun waitForDescription(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodesWithContentDescription(text).fetchSemanticsNodes().isNotEmpty()
    }

    fun waitUntil(condition: () -> Boolean) = compose.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    /** Draws the window as shown (Coil starts its loads once the views are drawn). */
    fun draw(): Bitmap = drawWindow(activity)
}
