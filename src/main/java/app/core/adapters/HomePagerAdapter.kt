package app.core.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sytavik.pro.R

/**
 * One page per entry of home_tabs. The pages' own fragments are not in this version, so each page
 * is an empty fragment.
 */
class HomePagerAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = fragment.resources.getStringArray(R.array.home_tabs).size

    override fun createFragment(position: Int) = Fragment()
}
