// Replacement for the JitPack library DoubleTapPlayerView (com.github.vkay94.dtpv), which can't be had from Maven
// Central: an ExoPlayer StyledPlayerView (the real exoplayer-ui 2.19.1) that tells single taps from double taps.
// A single tap toggles the player's controls as usual; a double tap, and each further tap while the double-tap mode
// lasts, goes to its controller (the YouTubeOverlay laid out beside it).
package com.github.vkay94.dtpv

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import com.google.android.exoplayer2.ui.StyledPlayerView

open class DoubleTapPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StyledPlayerView(context, attrs, defStyleAttr) {

    /** What a double tap is reported to. */
    interface DoubleTapListener {
        fun onDoubleTapStarted(posX: Float, posY: Float) {}
        fun onDoubleTapProgressUp(posX: Float, posY: Float) {}
        fun onDoubleTapFinished() {}
    }

    private var controller: DoubleTapListener? = null
    private val handler = Handler(Looper.getMainLooper())
    private var doubleTapping = false
    var doubleTapDelay = 650L

    private val endDoubleTap = Runnable {
        doubleTapping = false
        controller?.onDoubleTapFinished()
    }

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (doubleTapping) {
                controller?.onDoubleTapProgressUp(e.x, e.y)
                keepDoubleTapping()
                return true
            }
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (doubleTapping) return true
            return performClick()
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (!doubleTapping) {
                doubleTapping = true
                controller?.onDoubleTapStarted(e.x, e.y)
            }
            controller?.onDoubleTapProgressUp(e.x, e.y)
            keepDoubleTapping()
            return true
        }
    })

    fun controller(listener: DoubleTapListener?): DoubleTapPlayerView {
        controller = listener
        return this
    }

    private fun keepDoubleTapping() {
        handler.removeCallbacks(endDoubleTap)
        handler.postDelayed(endDoubleTap, doubleTapDelay)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (controller == null) return super.onTouchEvent(event)
        detector.onTouchEvent(event)
        return true
    }
}
