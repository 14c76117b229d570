/*
 * Routes touches on a TouchImageView. With no drawable it resets the state to NONE and declines
 * the event. Otherwise it feeds the event to view.I and view.J, and in the NONE, DRAG or FLING
 * states it turns down, move and up into a drag. The [last] point persists across calls, so each
 * move translates by the delta since the previous event. The image matrix is reassigned on every
 * handled event, which then goes on to view.L when that is not null.
 */
package app.zoom

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import com.ortiz.touchview.TouchImageView
import compat.ScrollerWrapper

/** Handles panning of a [TouchImageView] and feeds touch events to its gesture detectors. */
class ZoomTouchListener(private val touchView: TouchImageView) : View.OnTouchListener {

    // Position of the previous touch while dragging
    private val last = PointF()

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val view = touchView
        if (view.drawable == null) {
            TouchImageView.e(view, TouchState.NONE)
            return false
        }
        // view.I receives events only while view.f is true, while view.J receives every event.
        if (view.f) {
            view.I.onTouchEvent(event)
        }
        view.J.onTouchEvent(event)
        val curr = PointF(event.x, event.y)
        val state = view.k
        if (state == TouchState.NONE || state == TouchState.DRAG || state == TouchState.FLING) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    last.set(curr)
                    // If view.u is set, its view is reset to NONE and its scroller force-finished,
                    // so a new touch halts that motion before dragging starts.
                    val fling = view.u
                    if (fling != null) {
                        TouchImageView.e(fling.view as TouchImageView, TouchState.NONE)
                        ((fling.scroller as ScrollerWrapper).scroller as OverScroller).forceFinished(true)
                    }
                    TouchImageView.e(view, TouchState.DRAG)
                }

                // The state is checked again, so a move in NONE or FLING does nothing.
                MotionEvent.ACTION_MOVE -> if (view.k == TouchState.DRAG) {
                    val deltaX = curr.x - last.x
                    val deltaY = curr.y - last.y
                    // No movement along an axis where the image fits inside the view
                    val fixTransX = if (TouchImageView.d(view) <= view.A) 0.0f else deltaX
                    val fixTransY = if (TouchImageView.c(view) <= view.B) 0.0f else deltaY
                    view.c.postTranslate(fixTransX, fixTransY)
                    view.h()
                    // Updating after each applied move makes the next delta relative to this
                    // event, not to the touch-down.
                    last.set(curr.x, curr.y)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> TouchImageView.e(view, TouchState.NONE)
            }
        }
        // Assigned on every call, including in states where no branch above ran.
        view.imageMatrix = view.c
        view.L?.onTouch(v, event)
        // The event counts as consumed whenever a drawable is present.
        return true
    }
}
