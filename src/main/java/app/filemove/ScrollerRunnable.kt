/*
 * Performs one setup step on a fast scroller, chosen by kind: repositioning the handle and popup,
 * resetting the handle's scale, or attaching the handle's touch listener.
 */
package app.filemove

import com.syneza.newgalleryapp.utils.MRecyclerViewFastScroller
import listeners.ScrollerTouchListener

class ScrollerRunnable(
    private val scroller: MRecyclerViewFastScroller,
    private val kind: Int
) : Runnable {

    // 0: reset the handle position, 1: reset the handle scale, else: attach the handle touch listener
    override fun run() {
        when (kind) {
            0 -> {
                // Ordinal 0 works on the y axis and 1 on the x axis; other directions skip the
                // reset but still refresh below.
                when (scroller.fastScrollDirection.ordinal) {
                    0 -> {
                        scroller.handleImageView.y = 0f
                        // Places the popup just before the track, e.g. track y 200 and popup
                        // height 40 give popup y 160.
                        scroller.popupTextView.y =
                            scroller.trackView.y - scroller.popupTextView.height.toFloat()
                    }
                    1 -> {
                        scroller.handleImageView.x = 0f
                        scroller.popupTextView.x =
                            scroller.trackView.x - scroller.popupTextView.width.toFloat()
                    }
                    else -> {}
                }

                // A zero-delta scroll event makes the scroll listener recompute the handle from
                // the list's current position.
                scroller.scrollListener.onScrolled(scroller.recyclerView, 0, 0)
            }

            1 -> {
                scroller.handleImageView.scaleX = 1f
                scroller.handleImageView.scaleY = 1f
            }

            else -> {
                // Uses ScrollerTouchListener mode 2 for the handle.
                scroller.handleImageView.setOnTouchListener(ScrollerTouchListener(scroller, 2))
            }
        }
    }
}
