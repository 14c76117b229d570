package com.syneza.newgalleryapp.utils

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filemove.ScrollerLambda
import app.filemove.ScrollerRunnable

/**
 * The app's fast scroller (named by the bindings and the file grids; its parts are app/filemove Scroller*,
 * HandleVisibilityTask and listeners.ScrollerTouchListener): a track along the right edge, a handle that follows
 * the list and can be dragged, and a popup showing the adapter's text for the position (OnPopupViewUpdate).
 */
class MRecyclerViewFastScroller @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class FastScrollDirection { VERTICAL, HORIZONTAL }

    interface OnPopupViewUpdate {
        fun onUpdate(position: Int, popupTextView: TextView)
    }

    val trackView = View(context)
    val handleImageView = ImageView(context)
    val popupTextView = TextView(context)
    lateinit var recyclerView: RecyclerView
    var fastScrollDirection = FastScrollDirection.VERTICAL
    var handleVisibilityDuration = 1000L
    val scrollListener = ScrollerLambda(this, 0).invoke() as RecyclerView.OnScrollListener

    init {
        val dp = resources.displayMetrics.density
        trackView.setBackgroundColor(0x22000000)
        addView(trackView, LayoutParams((4 * dp).toInt(), LayoutParams.MATCH_PARENT, Gravity.END))
        handleImageView.setBackgroundColor(Color.GRAY)
        addView(handleImageView, LayoutParams((8 * dp).toInt(), (40 * dp).toInt(), Gravity.END))
        popupTextView.setBackgroundColor(Color.DKGRAY)
        popupTextView.setTextColor(Color.WHITE)
        popupTextView.visibility = View.GONE
        addView(popupTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END))
        ScrollerRunnable(this, 2).run()
    }

    fun attachFastScrollerToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        post(ScrollerRunnable(this, 0))
    }

    fun detachFastScrollerFromRecyclerView() {
        if (this::recyclerView.isInitialized) recyclerView.removeOnScrollListener(scrollListener)
    }

    /** Scrolls the list to the item at [fraction] (0..1) of its length and updates the popup. */
    fun scrollToFraction(fraction: Float) {
        val adapter = recyclerView.adapter ?: return
        if (adapter.itemCount == 0) return
        val position = ((adapter.itemCount - 1) * fraction.coerceIn(0f, 1f)).toInt()
        recyclerView.scrollToPosition(position)
        (adapter as? OnPopupViewUpdate)?.onUpdate(position, popupTextView)
    }

    /** Places the handle and the popup at [fraction] of the track. */
    fun moveHandle(fraction: Float) {
        val y = (height - handleImageView.height) * fraction.coerceIn(0f, 1f)
        handleImageView.y = y
        popupTextView.y = (y - popupTextView.height).coerceAtLeast(0f)
    }

    companion object {
        @JvmStatic
        fun toggleVisibility(view: View, visible: Boolean) {
            view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }
}
