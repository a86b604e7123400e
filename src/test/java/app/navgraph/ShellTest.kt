/*
 * Exercises the app shell: the drawer's Share, Rate and Feedback entries start the expected
 * intents and log analytics events, the Upgrade entry opens the pro screen, each route logs a
 * screen view, and a stored open count leads to an in-app review request. Analytics events are
 * read from the FirebaseAnalytics events list, which ShellRule clears before each launch.
 */
package app.navgraph

import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.analytics.FirebaseAnalytics
import meme.creator.creatorDataStore
import meme.creator.creatorOpenCountKey
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class ShellTest {
    @get:Rule
    val shell = ShellRule()
    private val c get() = shell.compose
    /**
     * Keeps only the events with that name, in the order they were logged.
     */
    private fun events(name: String) = FirebaseAnalytics.getInstance(shell.activity).events.filter { it.name == name }

    @Test
    fun drawerSharesRatesAndComposesFeedback() {
        c.onNodeWithContentDescription("Menu").performClick()
        // Shadow of the application, which records the activities the drawer starts; each
        // nextStartedActivity read takes the next one.
        val started = shadowOf(shell.activity.application)
        c.onNodeWithText("Share").performClick()
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            // Share goes through a chooser, so the SEND intent is the chooser's EXTRA_INTENT.
            assertEquals(Intent.ACTION_SEND, it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        }
        c.onNodeWithText("Rate the app").performClick()
        assertEquals("market://details?id=com.sytavik.pro", started.nextStartedActivity.dataString)
        c.onNodeWithText("Feedback").performClick()
        assertEquals(
            Intent.ACTION_SENDTO,
            started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action
        )
        // screen_view events are dropped since navigation also logs them; the remaining names must
        // follow the click order.
        assertEquals(listOf("share_app", "rate_app", "compose_email"),
            FirebaseAnalytics.getInstance(shell.activity).events.map { it.name }.filter { it != "screen_view" })
    }

    @Test
    fun upgradeOpensTheProScreenAndEachRouteLogsAScreenView() {
        c.onNodeWithContentDescription("More").performClick()
        // The drawer holds an entry of that name too.
        c.onNode(hasText("Upgrade to pro") and hasAnyAncestor(hasScrollAction())).performClick()
        shell.waitForText("GET PRO")
        assertEquals(1, events("upgrade_to_pro_click").size)
        c.onNodeWithContentDescription("Back").performClick()
        c.onNodeWithContentDescription("Favorites").performClick()
        c.onNodeWithContentDescription("Storage").performClick()
        c.onNodeWithContentDescription("Home").performClick()
        c.onNodeWithContentDescription("Search").performClick()
        c.onNode(hasSetTextAction()).assertExists()
        // The scaffold is laid out anew when the drawer comes or goes, which logs its route again.
        val routes = events("screen_view").map { it.params!!.getString("screen_name") }
            .fold(listOf<String?>()) { list, route -> if (list.lastOrNull() == route) list else list + route }
        // The fold collapses runs of the same route, so a route logged twice in a row counts once
        // and the list matches the order of the clicks above.
        assertEquals(
            listOf("main-home", "main-more", "upgrade_to_pro", "main-more", "main-favorites", "main-storage", "main-home", "search"),
            routes
        )
    }

    @Test
    fun reviewRequestReachesTheReviewManager() {
        // Writing an open count of 3 to the creator DataStore is expected to trigger the review
        // request.
        runBlocking { shell.activity.creatorDataStore.edit { it[creatorOpenCountKey] = 3 } }
        // The Play review library logs each request; with no Play Store here it then fails, and the
        // activity logs that (no review is ever granted).
        shell.waitUntil { ShadowLog.getLogs().any { it.msg.contains("requestInAppReview") } }
        shell.waitUntil { ShadowLog.getLogsForTag("MainActivity").isNotEmpty() }
    }
}
