/*
 * Gives the editor screen an id-to-view cache, built lazily on first use, so later lookups of the
 * same id skip findViewById.
 */
package com.sytavik.ui

import android.view.View
import core.common.base.BaseActivity
import java.util.HashMap

class EditorActivity : BaseActivity() {

    var viewCache: HashMap<Int, View?>? = null
    override fun findCachedViewById(id: Int): View? {
        if (viewCache == null) viewCache = HashMap<Int, View?>()
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
