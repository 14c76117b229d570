/*
 * Runs start and end actions chosen by type. Odd types 1 to 9 set the alphas of a SecondsView's w,
 * x and y at start. Even types 0 to 8 call start() at end on what one of SecondsView's static
 * calls returns. Any other type treats the view as a CircleClipTapView. The view must be of the
 * class its type casts to, or the cast throws ClassCastException.
 */
package app.youtube.anim

import android.animation.Animator
import android.view.View
import com.github.vkay94.dtpv.youtube.views.CircleClipTapView
import com.github.vkay94.dtpv.youtube.views.SecondsView

class OverlayAnimatorListener(
    val view: View,
    val type: Int
) : Animator.AnimatorListener {
    /**
     * Alpha patterns for w, x, y: type 1 gives 0,0,1; 3 gives 0,0,0; 5 gives 0,1,1; 7 gives 1,0,0;
     * 9 gives 1,1,0.
     */
    override fun onAnimationStart(animation: Animator) {
        when (type) {
            0 -> {}
            1 -> {
                view as SecondsView
                view.w.alpha = 0f
                view.x.alpha = 0f
                view.y.alpha = 1f
            }
            2 -> {}
            3 -> {
                view as SecondsView
                view.w.alpha = 0f
                view.x.alpha = 0f
                view.y.alpha = 0f
            }
            4 -> {}
            5 -> {
                view as SecondsView
                view.w.alpha = 0f
                view.x.alpha = 1f
                view.y.alpha = 1f
            }
            6 -> {}
            7 -> {
                view as SecondsView
                view.w.alpha = 1f
                view.x.alpha = 0f
                view.y.alpha = 0f
            }
            8 -> {}
            9 -> {
                view as SecondsView
                view.w.alpha = 1f
                view.x.alpha = 1f
                view.y.alpha = 0f
            }
            else -> {
                view as CircleClipTapView
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so these end actions run even when the
     * animation is cancelled.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                view as SecondsView
                SecondsView.o(view).start()
            }
            2 -> {
                view as SecondsView
                SecondsView.q(view).start()
            }
            4 -> {
                view as SecondsView
                SecondsView.n(view).start()
            }
            6 -> {
                view as SecondsView
                SecondsView.r(view).start()
            }
            8 -> {
                view as SecondsView
                SecondsView.p(view).start()
            }
            1, 3, 5, 7, 9 -> {}
            else -> {
                view as CircleClipTapView
                if (!view.o)
                    view.performAtEnd()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
