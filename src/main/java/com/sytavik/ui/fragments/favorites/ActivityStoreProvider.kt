/*
 * Returns the host activity's ViewModelStore when invoked, so view models created through it are
 * shared with the activity.
 */
package com.sytavik.ui.fragments.favorites

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProvider(private val fragment: Fragment) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
