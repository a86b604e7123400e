package com.sytavik.ui

import android.graphics.Bitmap
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navgraph.ShellRule
import app.navgraph.pixelsApart
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as its users run it and writes the home screen to target/home.png
 * (README: mvn -B test -Dtest=StartAppTest).
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartAppTest {
    @get:Rule
    val shell = ShellRule()

    @Test
    fun start() {
        shell.waitForText("Drake Hotline Bling")
        listOf("Templates", "Reddit", "GIFs").forEach { shell.compose.onNodeWithText(it).assertExists() }
        // Coil starts loading the thumbnails once they are drawn.
        repeat(60) {
            shell.draw()
            shell.compose.waitForIdle()
            Thread.sleep(20)
        }
        val png = File("target/home.png").apply { parentFile?.mkdirs() }
        png.outputStream().use { shell.draw().compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(shell.compose.onAllNodesWithContentDescription("Add to favorites").fetchSemanticsNodes().isNotEmpty())
        // the selected tab's label reads on its pill
        assertTrue(pixelsApart(shell.draw(), shell.compose.onNodeWithText("Templates", useUnmergedTree = true).fetchSemanticsNode().boundsInWindow) > 20)
    }
}
