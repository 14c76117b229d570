/*
 * Relays ViewPager page events to the main screen. Scrolling marks the first or second page as
 * scrolled, and selection records whether the second page is selected and updates the tabs.
 */
package app.ui.callbacks2

import android.util.Log
import androidx.viewpager.widget.ViewPager
import com.syneza.newgalleryapp.ui.navigation_fragments.NewMainFragment

class MainPageChangeListener(private val fragment: NewMainFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}
    /**
     * These flags are only ever set to true here and never cleared.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (position) {
            0 -> fragment.viewModel.firstPageScrolled.value = true
            1 -> fragment.viewModel.secondPageScrolled.value = true
        }
    }

    override fun onPageSelected(position: Int) {
        Log.e("Tag", "onPageSelected")
        // isSecondTabSelected and secondPageSelected always get the same value.
        fragment.viewModel.isSecondTabSelected = position == 1
        fragment.viewModel.secondPageSelected.set(position == 1)
        fragment.updateTabSelection(position)
    }
}
