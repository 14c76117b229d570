/*
 * After a one-second coroutine delay, attaches a RatingChangeListener to the rating bar; if the
 * scope is cancelled during the delay, none is attached.
 */
package app.ui.callbacks

import app.ui.listeners.RatingChangeListener
import com.syneza.newgalleryapp.ui.bottomsheetfragments.RateUsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.rateUsDelayedRating(fragment: RateUsFragment) {
    delay(1000)
    fragment.binding.ratingBar.setOnRatingChangeListener(RatingChangeListener(fragment, 3))
}
