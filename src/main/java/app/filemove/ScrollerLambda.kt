/*
 * A zero-argument function that builds a new scroller helper on each call: kind 0 gives a
 * FastScrollListener, any other kind a BottomSpaceDecoration, both bound to scroller.
 */
package app.filemove

import com.syneza.newgalleryapp.utils.MRecyclerViewFastScroller
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ScrollerLambda(
    private val scroller: MRecyclerViewFastScroller,
    private val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                FastScrollListener(scroller)
            }

            else -> {
                BottomSpaceDecoration(scroller)
            }
        }
    }
}
