package app.core

import com.sytavik.pro.R

/**
 * The view ids that the fragments look up, under the names of their R.id entries.
 */
object ViewIds {
    val pager = R.id.pager
    val tab_layout = R.id.tab_layout
    val emptyTextView = R.id.emptyTextView
    val errorLayout = R.id.errorLayout
    val recyclerView = R.id.recyclerView
}
