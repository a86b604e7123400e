/*
 * Drives the home screen through ShellRule to check that the curated, Reddit and GIF pages show
 * their data, that the template preview steps through its list and adds favorites, and that search
 * matches names, titles and GIF queries. Each step waits on visible text, since the data arrives
 * through background work.
 */
package app.meme

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navgraph.ShellRule
import com.sytavik.viewmodel.RedditTemplatesViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeTest {
    @get:Rule
    val shell = ShellRule()
    private val c get() = shell.compose

    /**
     * Counts the nodes whose text matches exactly; the tests compare this count to tell the grid
     * cell alone from the cell plus the preview's title.
     */
    private fun count(text: String) = c.onAllNodesWithText(text).fetchSemanticsNodes().size

    @Test
    fun pagesShowTheCuratedRedditAndTenorTemplates() {
        shell.waitForText("Drake Hotline Bling")
        c.onNodeWithText("Reddit").performClick()
        shell.waitForText("Cat at the table")
        // A listing entry with this title must not be shown among the Reddit templates.
        c.onNodeWithText("Video post").assertDoesNotExist()
        c.onNodeWithText("GIFs").performClick()
        shell.waitForText("grumpy cat")
    }

    @Test
    fun previewStepsThroughItsListFavoritesAndOpensTheEditor() {
        shell.waitForText("Two Buttons")
        c.onNodeWithText("Two Buttons").performClick()
        shell.waitForText("Open in editor")
        c.waitUntil { count("Two Buttons") == 2 } // the cell and the preview's title
        c.onNodeWithContentDescription("Next").performClick()
        // After Next the preview shows another template, so only the grid cell keeps this title;
        // Previous brings the count back to 2.
        c.waitUntil { count("Two Buttons") == 1 }
        c.onNodeWithContentDescription("Previous").performClick()
        c.waitUntil { count("Two Buttons") == 2 }
        // onLast selects the last of the matching buttons, taken here as the preview's, since each
        // grid cell carries one too.
        c.onAllNodesWithContentDescription("Add to favorites").onLast().performClick()
        c.onNodeWithContentDescription("Close").performClick()
        c.onNodeWithContentDescription("Favorites").performClick()
        shell.waitForText("Two Buttons")
        c.onNodeWithText("Drake Hotline Bling").assertDoesNotExist()

        c.onNodeWithText("Two Buttons").performClick()
        c.onNodeWithText("Open in editor").performClick()
        // Opening the editor removes every node described as Favorites, and the wait ends once
        // none is left.
        c.waitUntil { c.onAllNodesWithContentDescription("Favorites").fetchSemanticsNodes().isEmpty() }
        shell.waitForText("Two Buttons")
    }

    @Test
    fun searchFindsByNameTitleAndTenorQuery() {
        shell.waitForText("Drake Hotline Bling")
        c.onNodeWithContentDescription("Search").performClick()
        c.onNode(hasSetTextAction()).performTextInput("drake")
        shell.waitForText("Drake Hotline Bling")
        c.waitUntil { count("Two Buttons") == 0 } // the home grid leaves with the screen change
        c.onNode(hasSetTextAction()).performTextReplacement("grumpy")
        c.onNodeWithText("GIFs").performClick()
        shell.waitForText("grumpy cat")
        c.onNodeWithText("happy cat").assertDoesNotExist()
        c.onNode(hasSetTextAction()).performTextReplacement("table")
        c.onNodeWithText("Reddit").performClick()
        shell.waitForText("Cat at the table")
        // The Reddit results follow the listing as it changes, not only the query: a refresh that
        // fails leaves none.
        shell.server.stop()
        // Takes the activity-scoped view model the screen already uses, so its refresh reaches the
        // shown results; the longer wait covers the failing request.
        c.runOnUiThread { ViewModelProvider(shell.activity)[RedditTemplatesViewModel::class.java].fetchTemplates() }
        c.waitUntil(15_000) { count("Cat at the table") == 0 }
    }
}
