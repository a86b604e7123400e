/*
 * Subclasses the more-section BaseFragment; its onDestroyView override only calls the superclass.
 */
package com.sytavik.ui.fragments.more

import app.core.ui.fragments.more.BaseFragment

class MoreFragment : BaseFragment() {
    // region Overrides

    override fun onDestroyView() {
        super.onDestroyView()
    }
    // endregion
}
