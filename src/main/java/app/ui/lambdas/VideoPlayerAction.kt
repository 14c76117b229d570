/*
 * Runs one of several video player click handlers, chosen by an integer code fixed at
 * construction, so a single class can serve as each no-argument callback. Every call reads and
 * changes state held on the activity: its orientation, its isPlayerReady and isPlaybackPaused
 * flags and its bound views. The current bottom sheet and toast are shared through AppUtils. The
 * full-screen toggle sets isPlayerReady, which the info action later reads to choose a view, and
 * any code outside the listed constants only hides the ad container.
 */
package app.ui.lambdas

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.Log
import android.widget.Toast
import app.filemove.AppUtils
import app.listeners.hide
import app.listeners.show
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.VideoPlayerActivity
import com.syneza.newgalleryapp.ui.bottomsheetfragments.InfoFragmentVideoLandscape
import com.syneza.newgalleryapp.ui.bottomsheetfragments.VideoInfoFragment

// Click handlers of VideoPlayerActivity; [action] selects which one runs.

internal class VideoPlayerAction(
    private val activity: VideoPlayerActivity,
    private val action: Int,
) : () -> Unit {

    /**
     * Values for the constructor's action argument; each one selects a single branch in invoke.
     */
    companion object {
        const val INFO = 0
        const val FINISH = 1
        const val PREV = 2
        const val NEXT = 3
        const val PLAY_PAUSE = 4
        const val TOGGLE_CONTROLS = 5
        const val TOGGLE_FULL_SCREEN = 6
    }

    override fun invoke() {
        when (action) {
            INFO -> {
                val item = activity.currentFile
                if (item != null) {
                    // isPlayerReady becomes true only when the full-screen toggle switches to
                    // landscape, so here it picks the landscape info fragment placed in
                    // previewContainer rather than a bottom sheet.
                    if (activity.isPlayerReady) {
                        AppUtils.showFragment(
                            activity,
                            InfoFragmentVideoLandscape.newInstance(item),
                            R.id.previewContainer
                        )
                    } else {
                        val fragment = VideoInfoFragment.newInstance(item)
                        // The new sheet is stored in AppUtils before it is shown, so other code
                        // can reach it through currentBottomSheet.
                        AppUtils.currentBottomSheet = fragment
                        if (!fragment.isVisible) {
                            activity.supportFragmentManager.beginTransaction()
                                .also { transaction ->
                                    AppUtils.currentBottomSheet?.show(
                                        transaction, "VideoInfoFragment"
                                    )
                                }
                        }
                    }
                } else {
                    Log.e("TAG", "listener: info no")
                }
            }
            FINISH -> {activity.finish()}

            // skipToVideo takes true for the previous video and false for the next one.
            PREV -> activity.skipToVideo(true)

            NEXT -> activity.skipToVideo(false)

            PLAY_PAUSE -> {with(activity) {
                val player = player

                // 3 is the player's ready state
                if (player.y() == 3 && player.x()) {
                    player.Q()

                    if (player.g0.m == 0) {
                        // Playing → pause
                        ivPlayPause.setImageResource(R.drawable.ic_play)

                        player.Q()

                        player.N(
                            player.A.e(player.y(), false),
                            1,
                            false
                        )
                        // Returning from the with block skips togglePlayback, so this path is used
                        // instead of the general toggle.
                        return@with
                    }
                }

                // Reached whenever the state is not 3, the second check fails, or the inner branch
                // did not return.
                togglePlayback()
            }
            }

            TOGGLE_CONTROLS -> {with(activity) {
                if (!isPlaybackPaused) {
                    // In this branch the flag tracks whether the controls are hidden: true means
                    // hidden and the controller is off.
                    isPlaybackPaused = true
                    binding.playerView.l?.b()
                    binding.playerView.useController = false
                    binding.backButton.setImageResource(R.drawable.eye_close_svgrepo_com)
                    val message = getString(R.string.controls_hide)
                    // Cancelling the earlier toast first stops repeated taps from queuing several
                    // messages.
                    AppUtils.currentToast?.cancel()
                    AppUtils.currentToast =
                        Toast.makeText(this, message, Toast.LENGTH_SHORT)
                    AppUtils.currentToast?.show()
                } else {
                    isPlaybackPaused = false
                    binding.playerView.useController = true
                    val playerView = binding.playerView
                    playerView.f(playerView.e())
                    binding.backButton.setImageResource(R.drawable.ic_back)
                    val message = getString(R.string.controls_show)
                    AppUtils.currentToast?.cancel()
                    AppUtils.currentToast =
                        Toast.makeText(this, message, Toast.LENGTH_SHORT)
                    AppUtils.currentToast?.show()
                }
            }
            }

            TOGGLE_FULL_SCREEN -> {
                // Orientation is read from the current configuration, so each tap switches between
                // sensor landscape and sensor portrait.
                if (activity.resources.configuration.orientation ==
                    Configuration.ORIENTATION_PORTRAIT) {
                    activity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    activity.isPlayerReady = true
                    // The ad container is hidden in landscape and shown again when returning to
                    // portrait.
                    activity.binding.flAdView.hide()
                } else {
                    activity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    activity.isPlayerReady = false
                    activity.binding.flAdView.show()
                }
            }

            else -> activity.flAd.hide()
        }

    }
}
