/*
 * Fills the rating bar from one to five stars, one step every 200 ms, then clears it to 0, taking
 * about one second in all.
 */
package app.ui.callbacks

import com.syneza.newgalleryapp.ui.bottomsheetfragments.RateUsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.rateUsRatingAnimation(fragment: RateUsFragment) {
    fragment.binding.ratingBar.rating = 1f
    delay(200)
    fragment.binding.ratingBar.rating = 2f
    delay(200)
    fragment.binding.ratingBar.rating = 3f
    delay(200)
    fragment.binding.ratingBar.rating = 4f
    delay(200)
    fragment.binding.ratingBar.rating = 5f
    delay(200)
    fragment.binding.ratingBar.rating = 0f
}
