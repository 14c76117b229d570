/*
 * Switches the wallpaper sheet to its loading view, the inverse of what applyWallpaper and
 * showWallpaperFailure set.
 */
package app.ui.callbacks

import android.view.View
import com.syneza.newgalleryapp.ui.bottomsheetfragments.SetWallpaperFragment

fun showWallpaperLoading(fragment: SetWallpaperFragment) {
    fragment.binding.rgWallpaper.visibility = View.GONE
    fragment.binding.rootLayout.visibility = View.VISIBLE
}
