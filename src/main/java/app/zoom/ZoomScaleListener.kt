/*
 * Turns pinch gestures on a TouchImageView into zoom steps. The state becomes ZOOM when a pinch
 * begins, and each scale event passes its factor and focus point to view.o. At the end the state
 * returns to NONE, and if the zoom lies outside view.m to view.p an AnimatedZoom to the nearer
 * bound is posted.
 */
package app.zoom

import android.view.ScaleGestureDetector
import com.ortiz.touchview.TouchImageView

/** Applies pinch-zoom gestures to a [TouchImageView]. */
class ZoomScaleListener(private val view: TouchImageView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        view.o(detector.scaleFactor.toDouble(), detector.focusX, detector.focusY, true)
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        TouchImageView.e(view, TouchState.ZOOM)
        return true
    }

    /** Ends the zoom and animates back inside the zoom limits when the gesture left them. */
    override fun onScaleEnd(detector: ScaleGestureDetector) {
        super.onScaleEnd(detector)
        TouchImageView.e(view, TouchState.NONE)
        var targetZoom = view.currentZoom
        var animateToZoomBoundary = false
        // With view.m 1, view.p 3 and currentZoom 3.6, the target becomes 3 and the animation is
        // posted; at 2.0 neither branch runs and nothing is posted.
        if (view.currentZoom > view.p) {
            targetZoom = view.p
            animateToZoomBoundary = true
        } else if (view.currentZoom < view.m) {
            targetZoom = view.m
            animateToZoomBoundary = true
        }
        if (animateToZoomBoundary) {
            view.postOnAnimation(AnimatedZoom(view, targetZoom, view.A / 2, view.B / 2, true))
        }
    }
}
