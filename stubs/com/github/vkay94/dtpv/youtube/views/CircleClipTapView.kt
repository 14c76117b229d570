// Replacement for the JitPack library DoubleTapPlayerView (com.github.vkay94.dtpv) CircleClipTapView, which can't
// be had from Maven Central: the shaded half-disc on the tapped side of the seek overlay, with a ring at the tap.
package com.github.vkay94.dtpv.youtube.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class CircleClipTapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val background = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(48, 255, 255, 255) }
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(64, 255, 255, 255) }
    private val clip = Path()
    private var isLeft = true
    private var tapX = 0f
    private var tapY = 0f

    /** Shades the side of [x] (left or right half) and marks the tap at ([x], [y]). */
    fun updatePosition(x: Float, y: Float) {
        isLeft = x <= width / 2f
        tapX = x
        tapY = y
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        clip.reset()
        val half = w * 0.5f
        if (isLeft) {
            clip.moveTo(0f, 0f)
            clip.lineTo(half * 0.7f, 0f)
            clip.quadTo(half, h / 2f, half * 0.7f, h)
            clip.lineTo(0f, h)
        } else {
            clip.moveTo(w, 0f)
            clip.lineTo(w - half * 0.7f, 0f)
            clip.quadTo(w - half, h / 2f, w - half * 0.7f, h)
            clip.lineTo(w, h)
        }
        clip.close()
        canvas.drawPath(clip, background)
        canvas.save()
        canvas.clipPath(clip)
        canvas.drawCircle(tapX, tapY, minOf(w, h) * 0.15f, ring)
        canvas.restore()
    }
}
