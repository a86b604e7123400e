/*
 * Starts the app with the firestore.data property naming a missing file so the first fetch fails
 * and shows the connection message, then clears it and checks that Retry loads the curated
 * templates.
 */
package app.meme

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navgraph.ShellRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class RetryTest {
    @get:Rule
    val shell = ShellRule { System.setProperty("firestore.data", "missing.json") }

    @Test
    fun retryLoadsTheCuratedTemplatesAfterAFailedFetch() {
        shell.waitForText("check your internet", substring = true)
        System.clearProperty("firestore.data")
        shell.compose.onNodeWithText("Retry").performClick()
        shell.waitForText("Drake Hotline Bling")
    }
}
