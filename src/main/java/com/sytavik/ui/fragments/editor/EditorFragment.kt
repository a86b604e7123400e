/*
 * Subclasses the editor BaseFragment; its onDestroyView override only calls the superclass.
 */
package com.sytavik.ui.fragments.editor

import app.core.ui.fragments.editor.BaseFragment

class EditorFragment : BaseFragment() {

    // region Overrides

    override fun onDestroyView() {
        super.onDestroyView()
    }
    // endregion
}
