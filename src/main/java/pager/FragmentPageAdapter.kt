package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** A ViewPager2 adapter whose pages are the fragments [getItem] hands out. */
abstract class FragmentPageAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    abstract fun getItem(i: Int): Fragment

    override fun createFragment(position: Int): Fragment = getItem(position)
}
