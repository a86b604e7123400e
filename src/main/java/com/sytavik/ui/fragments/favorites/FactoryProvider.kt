/*
 * Returns the host activity's default view model factory when invoked; requireActivity throws if
 * the fragment is not attached.
 */
package com.sytavik.ui.fragments.favorites

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class FactoryProvider(private val fragment: Fragment) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
