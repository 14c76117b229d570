/*
 * A full-screen video player that plays items from a shared static playlist with ExoPlayer.
 * onCreate picks the entry whose id matches the intent's video id, falling back to the first
 * entry, and hands it to preparePlayer. preparePlayer releases any earlier player and builds a new
 * one for that file, and skipToVideo calls it again whenever the index changes. Click listeners
 * drive play/pause, rotation, exit and an info bottom sheet that pauses playback while open. A
 * remotely configured banner or native ad fills a container, and the playlist must be filled
 * before launch or the activity closes at once.
 */
package com.syneza.newgalleryapp.ui

import adloader.AdConfigManager
import adloader.AdDisplayManager
import adloader.AdPlacement
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.base.BaseActivity
import com.github.vkay94.dtpv.youtube.YouTubeOverlay
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.FileModel
import com.hm.admanagerx.AdConfig
import app.binding.BottomSheetVideoInfoBinding
import app.binding.PlayerOverlayBaseBinding
import app.listeners.*

class VideoPlayerActivity : BaseActivity() {

    companion object {
        /**
         * Static, so it is shared by every instance and outlives the activity; callers fill it
         * before starting, and onCreate reads it by index.
         */
        var playlist: MutableList<FileModel> = ArrayList()
    }

    var currentIndex = 0
    // Last index loaded by skipToVideo; starting at -1 means the first skip always reloads, even
    // when the index did not move.
    var previousIndex = -1
    var isPlaybackPaused = false
    var videoId: Long = -1L
    // Becomes true 2000 ms after the info sheet is first shown and never resets; it gates resuming
    // when the sheet is dismissed.
    var isPlayerReady = false
    var currentFile: FileModel? = null

    lateinit var player: ExoPlayer
    lateinit var trackSelector: DefaultTrackSelector
    lateinit var binding: PlayerOverlayBaseBinding
    lateinit var ivPlayPause: ImageView
    lateinit var ivNext: ImageView
    lateinit var ivPrevious: ImageView
    lateinit var ivRotate: ImageView
    lateinit var ivBack: ImageView
    lateinit var ivInfo: ImageView
    lateinit var tvFileName: TextView
    lateinit var flAd: FrameLayout
    lateinit var tvTotalDuration: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlayerOverlayBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.apply {
            // Clear the translucent status bar flag
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // Required for status bar color change
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // Set custom status bar color
            statusBarColor = resources.getColor(R.color.backgroundColor)

            // Adjust status bar icon color
            decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }

        // Checked before any view or player setup, because playlist[currentIndex] below would
        // throw on an empty list.
        if (playlist.isEmpty()) {
            finish()
            return
        }
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        ivPlayPause = findViewById(R.id.exo_play_pause)
        ivNext = findViewById(R.id.nextVideoButton)
        ivPrevious = findViewById(R.id.previousVideoButton)
        ivRotate = findViewById(R.id.ic_rotate)
        ivBack = findViewById(R.id.ic_back)
        ivInfo = findViewById(R.id.ic_info)
        tvFileName = findViewById(R.id.fileNameText)
        tvTotalDuration = findViewById(R.id.video_duration)
        flAd = findViewById(R.id.ad_container)


        // Media viewer ad: banner or native, as the remote config says
        val adConfig: AdConfig = AdPlacement.BANNER_MEDIA_VIEWER_DEFAULT.adConfig
            .fetchAdConfigFromRemote("BANNER_MEDIA_VIEWER_DEFAULT")
        // When the ad is turned off the container is removed from layout. An adType other than
        // "banner" or "native" leaves its visibility unchanged.
        if (adConfig.isAdShow) {
            if (adConfig.adType == "banner") {
                AdDisplayManager.showBannerAd(
                    lifecycleOwner = this,
                    adConfigManager = AdPlacement.BANNER_MEDIA_VIEWER,
                    adContainer = flAd,
                    onLoad = { flAd.visibility = View.VISIBLE },
                    onLog = { flAd.hide() }
                )
            } else if (adConfig.adType == "native") {
                AdDisplayManager.showNativeAd(
                    lifecycleOwner = this,
                    adConfigManager = AdPlacement.NATIVE_MEDIA_VIEWER,
                    adContainer = flAd,
                    onLoad = { flAd.visibility = View.VISIBLE },
                    onLog = { flAd.hide() }
                )
            }
        } else {
            flAd.visibility = View.GONE
        }

        // Lets content draw under the system bars and hides them; a swipe shows them only for a
        // moment.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, binding.root).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        // Video id passed in the intent
        videoId = intent.extras?.getLong("key_video_id") ?: -1

        // Example: ids [10, 20, 30] with videoId 20 give index 1; an unknown id, or the -1
        // default, gives index 0.
        currentIndex = playlist.indexOfFirst { it.id == videoId }.takeIf { it != -1 } ?: 0

        // Current file
        currentFile = playlist[currentIndex]
        // Must run before the next lines, because the lateinit player is first assigned inside
        // preparePlayer.
        preparePlayer(currentFile)

        binding.playerView.player = player
        binding.youTubeOverlay.player(player)

        try {
            // Duration is in milliseconds, so dividing by 1000 gives seconds; 125000 shows as
            // "02:05". A null duration throws and is only logged.
            tvTotalDuration.text = DateUtils.formatElapsedTime(currentFile?.duration!! / 1000)
            tvFileName.text = currentFile?.fileName
        } catch (e: Exception) {
            Log.e("TException::-",e.message.toString())
        }
        binding.youTubeOverlay.apply {
            // Hides play/pause and back while the overlay's animation runs and shows them again
            // when it ends.
            performListener(object : YouTubeOverlay.PerformListener {
                override fun onAnimationStart() {
                    ivPlayPause.visibility = View.GONE
                    ivBack.visibility = View.GONE
                }

                override fun onAnimationEnd() {
                    ivPlayPause.visibility = View.VISIBLE
                    ivBack.visibility = View.VISIBLE
                }
            })
        }

        ivInfo.setThrottledClickListener { showVideoInfoBottomSheetDialog() }
        ivBack.setThrottledClickListener { finish() }
        ivNext.setThrottledClickListener { skipToVideo(true) }
        ivPrevious.setThrottledClickListener { skipToVideo(false) }
        // Pausing swaps the icon directly, while resuming goes through togglePlayback, which also
        // restarts a finished video from 0.
        ivPlayPause.setSafeClickListener {
            if (player.isPlaying) {
                ivPlayPause.setImageResource(com.google.android.exoplayer2.ui.R.drawable.exo_icon_play)
                player.pause()
                isPlaybackPaused = true
            } else {
                togglePlayback()
                isPlaybackPaused = false
            }
        }
        // The lock button closes the player rather than locking the controls.
        binding.ivLock.setSafeClickListener { finish() }
        ivRotate.setThrottledClickListener { rotateScreen() }
    }

    // Builds a fresh player for one file and rewires the views to it. On the first call the
    // lateinit player is not yet set, so release throws, and the catch logs that and moves on.
    fun preparePlayer(currentFile: FileModel?) {
        try {
            player.release()

        } catch (e: Exception) {
            Log.e("Tag", "Exception Player ${e.message}")
        }
        // Each new player gets its own track selector, since the old player has just been
        // released.
        trackSelector = DefaultTrackSelector(this)
        tvFileName.text = currentFile?.fileName

        player = ExoPlayer.Builder(this)
            .setTrackSelector(trackSelector)
            .build()

        currentFile?.let { tvTotalDuration.text = DateUtils.formatElapsedTime(it.duration!!.div(1000)) }

        binding.playerView.player = player
        binding.youTubeOverlay.apply {
            performListener(object : YouTubeOverlay.PerformListener {
                override fun onAnimationStart() {
                    ivPlayPause.visibility = View.GONE
                    ivRotate.visibility = View.GONE
                    ivBack.visibility = View.GONE
                }

                override fun onAnimationEnd() {
                    ivPlayPause.visibility = View.VISIBLE
                    ivRotate.visibility = View.VISIBLE
                    ivBack.visibility = View.VISIBLE
                }
            })
        }
        binding.youTubeOverlay.player(player)
        // Returning false leaves the touch to PlayerView and the overlay; on lift it restores the
        // buttons that the overlay animation hid.
        binding.playerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Show the player controls again after a tap
                ivPlayPause.visibility = View.VISIBLE
                ivRotate.visibility = View.VISIBLE
                ivBack.visibility = View.VISIBLE
            }
            false // Allow other touch events
        }
        val mediaItem = MediaItem.fromUri(currentFile?.fileUri.toString())
        player.setMediaItem(mediaItem)
        player.prepare()
        // Starts playback at once. A freshly prepared player is not ENDED, so no seek happens
        // here.
        togglePlayback()
        // Only switches the icon back to play when the video ends; the next press goes through
        // togglePlayback, which seeks to 0 first.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    ivPlayPause.setImageResource(com.google.android.exoplayer2.ui.R.drawable.exo_icon_play)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // The isInitialized checks matter because finish() in onCreate on an empty playlist leads
        // to onPause and onDestroy before these fields are set.
        if (::ivPlayPause.isInitialized) {
            ivPlayPause.setImageResource(com.google.android.exoplayer2.ui.R.drawable.exo_icon_play)
        }
        if (::player.isInitialized) {
            player.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::player.isInitialized) {
            player.pause()
            // Release frees the decoder and surface, and the player cannot be used afterwards.
            player.release()
        }
    }

    // Next stops at the last index and previous stops at 0. With three items at index 2, next
    // leaves the index at 2.
    fun skipToVideo(isNext: Boolean) {
        try {
            if (isNext) {
                if (currentIndex < playlist.size && currentIndex != playlist.size - 1)
                    currentIndex++
            } else {
                if (currentIndex > 0)
                    currentIndex--
            }
            // The player is rebuilt only when the index differs from the one this method last
            // loaded; otherwise the call just logs both values.
            if (previousIndex != currentIndex) {
                previousIndex = currentIndex
                currentFile = playlist[currentIndex]
                preparePlayer(currentFile!!)
            } else {
                Log.e("TAG", "nextPrevVideo: currentPosition $currentIndex previousPosition $previousIndex")
            }
        } catch (e: Exception) {
            // Any failure while switching is logged and the current player keeps running.
            Log.e("TAG", "nextPrevVideo: $e")
        }
    }

    fun togglePlayback() {
        ivPlayPause.setImageResource(com.google.android.exoplayer2.ui.R.drawable.exo_icon_pause)
        // Replay after the end: a player in STATE_ENDED would not play again without seeking back
        // to the start.
        if (player.playbackState == Player.STATE_ENDED) {
            player.seekTo(0)
        }
        player.play()
    }

    private fun rotateScreen() {
        // In portrait this asks for landscape, otherwise for portrait. Setting
        // requestedOrientation also fixes the orientation until it is changed again.
        requestedOrientation = if (resources.configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun showVideoInfoBottomSheetDialog() {
        // Read before pausing so that dismissing the sheet can tell whether playback should
        // resume.
        val wasPlaying = player.playWhenReady
        player.pause()
        val builder = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val bottomSheetBinding = BottomSheetVideoInfoBinding.inflate(layoutInflater)
        builder.setContentView(bottomSheetBinding.root)
        builder.dismissWithAnimation = true
        builder.setOnDismissListener {
            // The video resumes on dismiss only once isPlayerReady has been set and if it was
            // playing when the sheet opened; otherwise it stays paused.
            if (isPlayerReady && wasPlaying) {
                player.play()
            }
        }
        bottomSheetBinding.apply {
            // currentFile is already non-null here, because onCreate set it before any click
            // listener could fire.
            videoItem = currentFile!!
            // Only the key release dismisses the sheet, so one back press is not handled twice;
            // returning true consumes it.
            builder.setOnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                    dialog.dismiss()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
            builder.show()
            // Runs once per sheet opening, but after the first run the flag stays true, so later
            // sheets resume playback on dismiss right away.
            Handler(Looper.getMainLooper()).postDelayed({
                isPlayerReady = true
            }, 2000)
        }
    }
}
