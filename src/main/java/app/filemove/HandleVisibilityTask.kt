/*
 * Waits the scroller's handleVisibilityDuration, then hides its handle; cancelling the coroutine
 * during the delay keeps the handle shown.
 */
package app.filemove

import com.syneza.newgalleryapp.utils.MRecyclerViewFastScroller
import kotlinx.coroutines.delay

suspend fun handleVisibility(scroller: MRecyclerViewFastScroller) {
    delay(scroller.handleVisibilityDuration)
    MRecyclerViewFastScroller.toggleVisibility(scroller.handleImageView, false)
}
