/*
 * Pads the bottom of one RecyclerView child by the height of the last visible item, using the fast
 * scroller's own RecyclerView to find that item.
 */
package app.filemove

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syneza.newgalleryapp.utils.MRecyclerViewFastScroller

class BottomSpaceDecoration(
    private val scroller: MRecyclerViewFastScroller
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        // Applies only when the child's adapter position equals itemCount; with no adapter the
        // right side falls back to NO_POSITION (-1), so a child with no adapter position (-1)
        // matches.
        if (position == (parent.adapter?.itemCount ?: RecyclerView.NO_POSITION)) {
            val layoutManager = scroller.recyclerView.layoutManager

            // The cast throws ClassCastException if the scroller's layout manager is not a
            // LinearLayoutManager or a subclass of it.
            val lastVisible = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

            if (lastVisible != RecyclerView.NO_POSITION) {
                // Falls back to 0 when the last visible position has no bound view holder.
                outRect.bottom = parent.findViewHolderForAdapterPosition(lastVisible)?.itemView?.height ?: 0
            }
        }
    }
}
