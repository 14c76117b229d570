// Replacement for the JitPack library DoubleTapPlayerView (com.github.vkay94.dtpv) SecondsView, which can't be had
// from Maven Central: the "N seconds" label of the seek overlay, with arrows pointing the way of the seek.
package com.github.vkay94.dtpv.youtube.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

class SecondsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val arrows = TextView(context).apply { setTextColor(Color.WHITE); gravity = Gravity.CENTER }
    private val label = TextView(context).apply { setTextColor(Color.WHITE); gravity = Gravity.CENTER }

    var isForward = true
        set(value) {
            field = value
            arrows.text = if (value) "\u25B6\u25B6\u25B6" else "\u25C0\u25C0\u25C0"
        }

    var seconds = 0
        private set

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(arrows)
        addView(label)
        isForward = true
        setSeconds(0)
    }

    fun setSeconds(value: Int) {
        seconds = value
        label.text = "$value seconds"
    }
}
