package app.ui.lambdas

import app.listeners.*
import com.syneza.newgalleryapp.ui.VideoPlayerActivity

// Ad callback of VideoPlayerActivity that hides the ad container; the message is ignored.

internal class VideoPlayerStringAction(
    private val activity: VideoPlayerActivity,
    private val action: Int,
) : (String) -> Unit {

    /**
     * Every action value reaches the else branch, so [action] never changes the behaviour.
     */
    override fun invoke(message: String) {
        when (action) {
            else -> activity.flAd.hide()
        }
    }
}
