/*
 * Turns a finger on the fast scroller into a position fraction that moves both the handle and the
 * list, with the popup text shown while the finger is down.
 */
package listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.syneza.newgalleryapp.utils.MRecyclerViewFastScroller

/** Dragging the fast scroller's handle (ScrollerRunnable kind 2) scrolls the list and shows the popup. */
class ScrollerTouchListener(private val scroller: MRecyclerViewFastScroller, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // This is the finger's height within the scroller: with rawY 900 and the
                // scroller's top at 300 on screen, y is 600, and a height of 1200 gives fraction
                // 0.5.
                val y = event.rawY - IntArray(2).also { scroller.getLocationOnScreen(it) }[1]
                val fraction = y / scroller.height.coerceAtLeast(1)
                scroller.moveHandle(fraction)
                scroller.scrollToFraction(fraction)
                MRecyclerViewFastScroller.toggleVisibility(scroller.popupTextView, true)
            }
            else -> MRecyclerViewFastScroller.toggleVisibility(scroller.popupTextView, false)
        }
        // Returning true, including on ACTION_DOWN, keeps the following MOVE and UP events coming
        // to this listener.
        return true
    }
}
