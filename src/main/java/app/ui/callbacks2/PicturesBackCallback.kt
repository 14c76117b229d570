package app.ui.callbacks2

import androidx.activity.OnBackPressedCallback
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment

/** The Pictures tab's back callback (NewPicturesFragment.onCreate registers it with kind 15): runs pressBack. */
class PicturesBackCallback(private val fragment: NewPicturesFragment, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.pressBack()
    }
}
