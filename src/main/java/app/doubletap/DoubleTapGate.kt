/*
 * Maps a double tap on the player view to a seek decision: null means no seek, false a tap near
 * the left edge, true a tap near the right edge.
 */
package app.doubletap

import app.callbacks.MediaPlayer
import app.callbacks.PlayerControl
import com.github.vkay94.dtpv.DoubleTapPlayerView

interface DoubleTapGate {
    companion object {
        @JvmStatic
        fun decideDoubleTapSeek(player: PlayerControl, playerView: DoubleTapPlayerView, touchX: Float): Boolean? {
            val controller = playerView.C
            val mediaPlayer = player as MediaPlayer
            return when (mediaPlayer.playbackState()) {
                // no seeking in these states: stop the pending double-tap handling
                7, 0, 1 -> {
                    controller.handler.removeCallbacks(controller.resetRunnable)
                    controller.isDoubleTapping = false
                    null
                }
                else -> {
                    // With width 1000, x below 350 and position above 500 gives false; x above 650
                    // and position below duration gives true; anything between, or a failed edge
                    // check, gives null.
                    if (mediaPlayer.currentPosition() > 500L && touchX < 0.35 * playerView.width) {
                        false
                    } else if (mediaPlayer.currentPosition() < mediaPlayer.duration() && touchX > 0.65 * playerView.width) {
                        true
                    } else {
                        null
                    }
                }
            }
        }
    }
}
