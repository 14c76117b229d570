// Replacement for the JitPack library DoubleTapPlayerView (com.github.vkay94.dtpv) YouTubeOverlay, which can't be
// had from Maven Central: the double-tap seek overlay. Laid out beside a DoubleTapPlayerView (same parent), it
// becomes that view's controller when attached. A double tap on the left 35% of the width seeks the player back by
// seekSeconds, on the right 35% forward (each further tap adds seekSeconds), clamped to the media; the overlay
// shows the side and the seconds while the taps last, telling its PerformListener when it appears and goes.
package com.github.vkay94.dtpv.youtube

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.github.vkay94.dtpv.DoubleTapPlayerView
import com.github.vkay94.dtpv.youtube.views.CircleClipTapView
import com.github.vkay94.dtpv.youtube.views.SecondsView
import com.google.android.exoplayer2.Player

class YouTubeOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DoubleTapPlayerView.DoubleTapListener {

    interface PerformListener {
        fun onAnimationStart()
        fun onAnimationEnd()
    }

    var seekSeconds = 10

    private var player: Player? = null
    private var performListener: PerformListener? = null
    private val circle = CircleClipTapView(context)
    private val secondsView = SecondsView(context)
    private var shownSeconds = 0
    private var shownForward = true

    init {
        setBackgroundColor(Color.TRANSPARENT)
        addView(circle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(secondsView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
        visibility = View.INVISIBLE
    }

    fun player(player: Player?): YouTubeOverlay {
        this.player = player
        return this
    }

    fun performListener(listener: PerformListener?): YouTubeOverlay {
        performListener = listener
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parent = parent as? android.view.ViewGroup ?: return
        for (i in 0 until parent.childCount) {
            (parent.getChildAt(i) as? DoubleTapPlayerView)?.controller(this)
        }
    }

    override fun onDoubleTapStarted(posX: Float, posY: Float) {
        shownSeconds = 0
    }

    override fun onDoubleTapProgressUp(posX: Float, posY: Float) {
        val p = player ?: return
        val forward = when {
            posX < width * 0.35f -> false
            posX > width * 0.65f -> true
            else -> return
        }
        val position = p.currentPosition
        val duration = p.duration
        if (!forward && position <= 0L) return
        if (forward && duration > 0 && position >= duration) return
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
            performListener?.onAnimationStart()
        }
        if (forward != shownForward) shownSeconds = 0
        shownForward = forward
        shownSeconds += seekSeconds
        var target = position + (if (forward) 1 else -1) * seekSeconds * 1000L
        if (target < 0) target = 0
        if (duration > 0 && target > duration) target = duration
        p.seekTo(target)
        circle.updatePosition(posX, posY)
        secondsView.isForward = forward
        secondsView.setSeconds(shownSeconds)
        (secondsView.layoutParams as LayoutParams).gravity =
            Gravity.CENTER_VERTICAL or (if (forward) Gravity.END else Gravity.START)
        secondsView.requestLayout()
    }

    override fun onDoubleTapFinished() {
        shownSeconds = 0
        if (visibility == View.VISIBLE) {
            visibility = View.INVISIBLE
            performListener?.onAnimationEnd()
        }
    }
}
