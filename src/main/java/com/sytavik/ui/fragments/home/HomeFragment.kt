/*
 * Hosts a tabbed ViewPager2 whose pages come from HomePagerAdapter, and adds a toolbar menu.
 * onCreate opts into the options menu so that onCreateOptionsMenu gets called. Each time the view
 * is created, onViewCreated builds a new adapter, sets it on the pager and links the TabLayout
 * through TabLayoutMediator. The mediator titles each tab from a string array by page position.
 */
package com.sytavik.ui.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.core.ViewIds
import app.core.adapters.HomePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sytavik.pro.R

class HomeFragment : Fragment() {
    // region Objects

    /**
     * The [HomePagerAdapter] that supplies the pages of the tab pager.
     */
    private lateinit var pagerAdapter: HomePagerAdapter

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)
    }

    // endregion

    // region Overrides

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.toolbar_home, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_home, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter is built for every view creation, with this fragment as its owner.
        pagerAdapter = HomePagerAdapter(this)
        val viewPager: ViewPager2 = view.findViewById(ViewIds.pager)
        viewPager.adapter = pagerAdapter

        val tabLayout: TabLayout = view.findViewById(ViewIds.tab_layout)
        // The string array needs at least as many entries as the adapter has pages, or the lookup
        // by position throws.
        val tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = resources.getStringArray(R.array.home_tabs)[position]
        }
        // attach builds the tabs and keeps them in sync with the pager. It needs the pager's
        // adapter to be set already, which is why it comes after the adapter assignment.
        tabLayoutMediator.attach()
    }

    // endregion
}
