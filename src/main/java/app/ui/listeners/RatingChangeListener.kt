package app.ui.listeners

import com.syneza.newgalleryapp.ui.bottomsheetfragments.RateUsFragment
import com.willy.ratingbar.BaseRatingBar

/** Star changes on the rate-us sheet (kind 3): once a star is chosen, its rate button is enabled. */
class RatingChangeListener(private val fragment: RateUsFragment, private val kind: Int) :
    BaseRatingBar.OnRatingChangeListener {
    override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        fragment.binding.llRateUs.isEnabled = rating > 0f
    }
}
