package app.filemove

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.syneza.newgalleryapp.utils.MRecyclerViewFastScroller
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The fast scroller's list listener (ScrollerLambda kind 0): the handle follows the list, then hides. */
class FastScrollListener(private val scroller: MRecyclerViewFastScroller) : RecyclerView.OnScrollListener() {
    private var hideJob: Job? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()
        if (range <= 0) return
        scroller.moveHandle(recyclerView.computeVerticalScrollOffset().toFloat() / range)
        if (dy == 0) return
        MRecyclerViewFastScroller.toggleVisibility(scroller.handleImageView, true)
        hideJob?.cancel()
        hideJob = scroller.findViewTreeLifecycleOwner()?.lifecycleScope?.launch { handleVisibility(scroller) }
    }
}
