// Replacement for the JitPack library PatternLockView (com.itsxtt.patternlock), which can't be had from Maven
// Central: a 3x3 grid of dots; the user draws a pattern by touch, and the listener gets onStarted, onProgress with
// the ordered cell ids so far, and onComplete with the whole pattern. Cell ids run 0..8, row by row. onComplete's
// answer (true = right) colours the pattern; it clears itself shortly after.
package com.itsxtt.patternlock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The library reads its own XML attributes, such as rows, columns and dot colours; this stub reads
 * none of them, so its grid is always 3x3 in fixed colours.
 */
class PatternLockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnPatternListener {
        fun onStarted() {}
        fun onProgress(ids: ArrayList<Int>) {}
        fun onComplete(ids: ArrayList<Int>): Boolean
    }

    private var listener: OnPatternListener? = null
    private val selected = ArrayList<Int>()
    private var touchX = 0f
    private var touchY = 0f
    private var drawing = false
    private var showError = false
    private val dot = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private val clearRunnable = Runnable { clearPattern() }

    fun setOnPatternListener(listener: OnPatternListener?) {
        this.listener = listener
    }

    fun clearPattern() {
        removeCallbacks(clearRunnable)
        selected.clear()
        drawing = false
        showError = false
        invalidate()
    }

    private fun cellSize() = minOf(width, height) / 3f
    private fun centreX(id: Int) = (width - cellSize() * 3) / 2f + cellSize() * (id % 3 + 0.5f)
    private fun centreY(id: Int) = (height - cellSize() * 3) / 2f + cellSize() * (id / 3 + 0.5f)

    private fun cellAt(x: Float, y: Float): Int? {
        val hit = cellSize() * 0.35f
        for (id in 0 until 9) {
            val dx = x - centreX(id)
            val dy = y - centreY(id)
            if (dx * dx + dy * dy <= hit * hit) return id
        }
        return null
    }

    private fun select(x: Float, y: Float) {
        val id = cellAt(x, y) ?: return
        if (id in selected) return
        selected.add(id)
        listener?.onProgress(ArrayList(selected))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        touchX = event.x
        touchY = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                clearPattern()
                drawing = true
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStarted()
                select(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> if (drawing) select(event.x, event.y)
            MotionEvent.ACTION_UP -> if (drawing) {
                drawing = false
                if (selected.isNotEmpty()) {
                    val right = listener?.onComplete(ArrayList(selected)) ?: true
                    showError = !right
                    postDelayed(clearRunnable, 600L)
                }
                performClick()
            }
            MotionEvent.ACTION_CANCEL -> clearPattern()
        }
        invalidate()
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onDraw(canvas: Canvas) {
        val cell = cellSize()
        line.color = if (showError) Color.RED else Color.rgb(33, 150, 243)
        line.strokeWidth = cell * 0.06f
        for (i in 1 until selected.size) {
            canvas.drawLine(centreX(selected[i - 1]), centreY(selected[i - 1]), centreX(selected[i]), centreY(selected[i]), line)
        }
        if (drawing && selected.isNotEmpty()) {
            canvas.drawLine(centreX(selected.last()), centreY(selected.last()), touchX, touchY, line)
        }
        for (id in 0 until 9) {
            dot.color = if (id in selected) line.color else Color.LTGRAY
            canvas.drawCircle(centreX(id), centreY(id), cell * (if (id in selected) 0.12f else 0.08f), dot)
        }
    }
}
