package app.meme

import androidx.compose.ui.test.*
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navgraph.ShellRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowLog

@RunWith(AndroidJUnit4::class)
class ScratchTest {
    @get:Rule
    val shell = ShellRule()
    private val c get() = shell.compose
    private val download = hasContentDescription("") and hasClickAction()

    @Test
    fun storage() {
        ShadowLog.stream = System.out
        c.onNodeWithContentDescription("New meme").performClick()
        c.onNode(hasSetTextAction()).performTextInput(shell.server.baseUrl + "img/saved.png")
        c.onNode(download).performClick()
        repeat(50) { shell.compose.waitForIdle(); Thread.sleep(100) }
        println("TOASTS " + ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast())
        c.onAllNodes(isRoot()).fetchSemanticsNodes().forEachIndexed { i, _ -> println(c.onAllNodes(isRoot())[i].printToString(3)) }
    }

    @Test
    fun preview() {
        shell.waitForText("Two Buttons")
        println("CELL " + c.onNodeWithText("Two Buttons").fetchSemanticsNode().config)
        println("ROOTS " + c.onAllNodes(isRoot()).fetchSemanticsNodes().map { it.boundsInRoot.toString() + it.layoutInfo })
        println("ACT " + shell.activity + " " + shell.activity.window.decorView.hasWindowFocus() + " " + shell.activity.lifecycle.currentState)
        c.mainClock.advanceTimeBy(3000); c.waitForIdle(); c.onNodeWithText("Two Buttons").performClick()
        repeat(10) { shell.compose.waitForIdle(); Thread.sleep(100) }
        println("PREVIEW"); println(c.onAllNodes(isRoot())[0].printToString(100).lines().filter { "Open" in it || "Two" in it || "Close" in it }.joinToString("\n"))
        println("EVENTS " + com.google.firebase.analytics.FirebaseAnalytics.getInstance(shell.activity).events.map { it.name + it.params })
    }
}
