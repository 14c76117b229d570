// Replacement for the JitPack library SimpleRatingBar (com.willy.ratingbar) BaseRatingBar, which can't be had from
// Maven Central: a row of five drawn stars; touching or setting it changes the rating (whole stars), and every
// change is reported to the OnRatingChangeListener.
package com.willy.ratingbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

open class BaseRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface OnRatingChangeListener {
        fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean)
    }

    var numStars = 5
    private var listener: OnRatingChangeListener? = null
    private val filled = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(255, 193, 7) }
    private val empty = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val star = Path()

    private var ratingValue = 0f

    var rating: Float
        get() = ratingValue
        set(value) = setRatingFrom(value, false)

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        this.listener = listener
    }

    private fun setRatingFrom(value: Float, fromUser: Boolean) {
        val r = value.coerceIn(0f, numStars.toFloat())
        if (r == ratingValue) return
        ratingValue = r
        invalidate()
        listener?.onRatingChange(this, r, fromUser)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (40 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            resolveSize(size * numStars, widthMeasureSpec),
            resolveSize(size, heightMeasureSpec)
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val cell = width.toFloat() / numStars
                setRatingFrom(ceil(event.x / cell).coerceIn(1f, numStars.toFloat()), true)
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onDraw(canvas: Canvas) {
        val cell = width.toFloat() / numStars
        val radius = minOf(cell, height.toFloat()) * 0.45f
        for (i in 0 until numStars) {
            starPath(cell * i + cell / 2f, height / 2f, radius)
            canvas.drawPath(star, if (i < ratingValue) filled else empty)
        }
    }

    private fun starPath(cx: Float, cy: Float, r: Float) {
        star.reset()
        for (k in 0 until 10) {
            val radius = if (k % 2 == 0) r else r * 0.45f
            val a = Math.toRadians(-90.0 + k * 36.0)
            val x = cx + (radius * cos(a)).toFloat()
            val y = cy + (radius * sin(a)).toFloat()
            if (k == 0) star.moveTo(x, y) else star.lineTo(x, y)
        }
        star.close()
    }
}
