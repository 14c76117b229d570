/*
 * Pages the fragments list through a FragmentPagerAdapter, with page titles read from the parallel
 * titles list, which callers fill. titles needs at least as many entries as fragments, or
 * getPageTitle throws; a null FragmentManager throws at construction.
 */
package app.gallery.ui

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

class TitledPagerAdapter(fm: FragmentManager?): FragmentPagerAdapter(fm!!) {

    val fragments = ArrayList<Any>()
    val titles = ArrayList<String>()
    
    override fun getCount() = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position] as Fragment

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    // Pages that are no longer in the list are reported as removed (-2)
    override fun getItemPosition(item: Any): Int = fragments.indexOf(item).let { if (it == -1) -2 else it }

}
