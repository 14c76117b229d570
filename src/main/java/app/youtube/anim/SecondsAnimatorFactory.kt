/*
 * Builds a SecondsView step animator for an id. Each is a 0-to-1 ValueAnimator lasting a fifth of
 * cycleDuration. It is paired with an OverlayAnimatorListener of odd type 2*id+1 for its start
 * alphas, a SecondsUpdateListener carrying the same id, and an OverlayAnimatorListener of even
 * type 2*id for its end action. Ids other than 0 to 3 fall to the last branch, which uses types 9
 * and 8 and update id 4.
 */
package app.youtube.anim

import android.animation.ValueAnimator
import com.github.vkay94.dtpv.youtube.views.SecondsView

class SecondsAnimatorFactory(
    val view: SecondsView,
    val id: Int
) : Function0<ValueAnimator> {
    fun createAnimator(): ValueAnimator {
        return when (id) {
            0 -> {
                // With cycleDuration 1000 each animator runs 200; the division truncates, so 1004
                // also gives 200.
                val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(view.cycleDuration / 5)
                animator.addListener(OverlayAnimatorListener(view, 1))
                animator.addUpdateListener(SecondsUpdateListener(view, 0))
                animator.addListener(OverlayAnimatorListener(view, 0))
                animator
            }
            1 -> {
                val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(view.cycleDuration / 5)
                animator.addListener(OverlayAnimatorListener(view, 3))
                animator.addUpdateListener(SecondsUpdateListener(view, 1))
                animator.addListener(OverlayAnimatorListener(view, 2))
                animator
            }
            2 -> {
                val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(view.cycleDuration / 5)
                animator.addListener(OverlayAnimatorListener(view, 5))
                animator.addUpdateListener(SecondsUpdateListener(view, 2))
                animator.addListener(OverlayAnimatorListener(view, 4))
                animator
            }
            3 -> {
                val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(view.cycleDuration / 5)
                animator.addListener(OverlayAnimatorListener(view, 7))
                animator.addUpdateListener(SecondsUpdateListener(view, 3))
                animator.addListener(OverlayAnimatorListener(view, 6))
                animator
            }
            else -> {
                val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(view.cycleDuration / 5)
                animator.addListener(OverlayAnimatorListener(view, 9))
                animator.addUpdateListener(SecondsUpdateListener(view, 4))
                animator.addListener(OverlayAnimatorListener(view, 8))
                animator
            }
        }
    }

    /**
     * Each call builds a new animator with fresh listeners; createAnimator itself picks the branch
     * by id, so every arm here reaches the same call.
     */
    override fun invoke(): ValueAnimator {
        return when (id) {
            0 -> createAnimator()
            1 -> createAnimator()
            2 -> createAnimator()
            3 -> createAnimator()
            else -> createAnimator()
        }
    }
}
