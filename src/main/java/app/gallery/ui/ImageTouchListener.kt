/*
 * Touch listener for a TouchImageView inside a scrolling parent, deciding when the parent may
 * intercept the gesture.
 */
package app.gallery.ui

import android.view.MotionEvent
import android.view.View
import com.ortiz.touchview.TouchImageView

 class ImageTouchListener(private val view: TouchImageView):View.OnTouchListener{
    override fun onTouch(
        v: View?,
        ev: MotionEvent
    ): Boolean {
        // While two fingers are down or the image can still scroll, keep the parent from taking the gesture
        if (ev.pointerCount >= 2 || v!!.canScrollHorizontally(1) && view.canScrollHorizontally(-1)) {
            // Because && binds tighter than ||, one finger needs scroll room in both directions.
            // DOWN and MOVE block interception and return false, leaving the event unconsumed; UP
            // lifts the block.
            return when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    view.parent.requestDisallowInterceptTouchEvent(
                        true
                    )
                    false
                }

                MotionEvent.ACTION_UP -> {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                    true
                }
                else -> true
            }
        }
        // Otherwise the event is consumed without blocking, so the parent may still take a
        // one-finger swipe.
        return true
    }
}
