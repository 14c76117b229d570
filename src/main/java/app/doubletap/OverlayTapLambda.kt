/*
 * Holds an overlay and tap coordinates so overlay.w.c(touchX, touchY) runs later as a no-argument
 * function, whatever mode is.
 */
package app.doubletap

import com.github.vkay94.dtpv.youtube.YouTubeOverlay

class OverlayTapLambda(
    val overlay: YouTubeOverlay,
    val touchX: Float,
    val touchY: Float,
    val mode: Int
) : Function0<kotlin.Unit> {
    override fun invoke(): Unit {
        when {
            mode == 0 -> overlay.w.c(touchX, touchY)
            else -> overlay.w.c(touchX, touchY)
        }
    }
}
