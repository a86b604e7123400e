/*
 * Checks in the More screen that choosing the Dark theme is stored in the theme flow and darkens
 * the window, and that the toggle stores the dark meme background setting. The native graphics
 * mode is needed so that drawn pixels can be read.
 */
package app.meme

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navgraph.ShellRule
import app.navgraph.darkMemeBGFlow
import app.navgraph.themeFlow
import com.sytavik.ui.ThemeMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MoreTest {
    @get:Rule
    val shell = ShellRule()
    private val c get() = shell.compose

    /**
     * Reads the red channel of a pixel 3 px from the right edge at mid height; below 64 out of 255
     * counts as dark.
     */
    private fun backgroundIsDark() = shell.draw().let { android.graphics.Color.red(it.getPixel(it.width - 3, it.height / 2)) < 64 }

    @Test
    fun themeAndDarkMemeBackgroundPersistAndApply() {
        c.onNodeWithContentDescription("More").performClick()
        shell.waitForText("Follow System")
        c.waitUntil { !backgroundIsDark() }
        c.onNodeWithText("Follow System").performClick()
        c.onNodeWithText("Dark").performClick()
        // runBlocking reads the flow's first value on each try, and the rule's wait idles the main
        // looper between tries.
        shell.waitUntil { runBlocking { themeFlow(shell.activity).first() } == ThemeMode.Dark }
        c.waitUntil { backgroundIsDark() }

        c.onNode(isToggleable()).performClick()
        shell.waitUntil { runBlocking { darkMemeBGFlow(shell.activity).first() } }
    }
}
