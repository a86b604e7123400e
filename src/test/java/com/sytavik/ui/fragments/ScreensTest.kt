/*
 * Opens destinations of the view-based navigation graph through ViewsHost. It checks that each
 * fragment comes up resumed, and that the home screen's tabs and pager agree on count and order.
 * It also checks that selecting a tab moves the pager.
 */
package com.sytavik.ui.fragments

import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.sytavik.pro.R
import com.sytavik.ui.fragments.editor.EditorFragment
import com.sytavik.ui.fragments.more.MoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ScreensTest {

    @Test
    fun homeShowsItsTabsOverItsPages() {
        val view = ViewsHost.show(R.id.homeFragment).second.requireView()
        val tabs = view.findViewById<TabLayout>(R.id.tab_layout)
        val pager = view.findViewById<ViewPager2>(R.id.pager)
        assertEquals(listOf("Templates", "Reddit"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(tabs.tabCount, pager.adapter!!.itemCount)
        // Selecting tab index 1 ("Reddit") must move the pager to page 1 without any looper idling
        // in between.
        tabs.getTabAt(1)!!.select()
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun moreAndEditorShow() {
        val more = ViewsHost.show(R.id.moreFragment).second
        assertTrue(more is MoreFragment && more.isResumed)
        val editor = ViewsHost.show(R.id.editorFragment).second
        assertTrue(editor is EditorFragment && editor.isResumed)
    }
}
