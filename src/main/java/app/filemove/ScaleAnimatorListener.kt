/*
 * When an animation is cancelled, animates the view back to scale over 100 ms: kind 0 on X, any
 * other kind on Y. Start, end and repeat do nothing.
 */
package app.filemove

import android.animation.Animator
import android.view.View

class ScaleAnimatorListener(
    private val view: View,
    private val scale: Float,
    private val kind: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> view.animate().scaleX(scale).setDuration(100)
            else -> view.animate().scaleY(scale).setDuration(100)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
