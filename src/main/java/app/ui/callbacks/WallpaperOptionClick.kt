/*
 * Turns a wallpaper option tap into a logged analytics event and a background load: which 0
 * targets the home screen, 1 the lock screen, and any other value both. Each case launches
 * loadWallpaper on Dispatchers.IO in the fragment's lifecycleScope, so the job is cancelled once
 * that lifecycle is destroyed, and it passes -1 for the screen to leave untouched.
 */
package app.ui.callbacks

import android.app.WallpaperManager
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.filemove.AnalyticsEvent
import com.syneza.newgalleryapp.ui.bottomsheetfragments.SetWallpaperFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WallpaperOptionClick(
    private val which: Int,
    private val fragment: SetWallpaperFragment
) : () -> Unit {
    /**
     * All cases go to performClick, which does the actual dispatch on which.
     */
    override operator fun invoke() {
        when (which) {
            0 -> performClick()
            1 -> performClick()
            else -> performClick()
        }
    }

    private fun performClick() {
        when (which) {
            0 -> {
                // context?.let skips only the logging when the fragment has no context; the load
                // below is still launched.
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.PHOTOS_SET_AS_WALLPAPER_PRESS) }
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    loadWallpaper(fragment, fragment.filePath.toString(), WallpaperManager.FLAG_SYSTEM, -1)
                }
            }

            1 -> {
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.PHOTOS_SET_AS_LOCK_SCR_PRESS) }
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    loadWallpaper(fragment, fragment.filePath.toString(), -1, WallpaperManager.FLAG_LOCK)
                }
            }

            else -> {
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.PHOTOS_SET_AS_BOTH_PRESS) }
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    loadWallpaper(fragment, fragment.filePath.toString(), WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK)
                }
            }
        }
    }
}
