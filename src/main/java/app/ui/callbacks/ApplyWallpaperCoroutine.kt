/*
 * Writes a decoded bitmap as the home and/or lock screen wallpaper, then restores the sheet's
 * option view, shows a confirmation toast and closes the sheet; loadWallpaper calls it on the main
 * thread.
 */
package app.ui.callbacks

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import app.filemove.AppUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.bottomsheetfragments.SetWallpaperFragment

fun applyWallpaper(
    homeFlags: Int,
    fragment: SetWallpaperFragment,
    bitmap: Bitmap?,
    lockFlags: Int
) {
    // A flag of -1 skips that screen; passing both flags makes two separate setBitmap calls.
    if (homeFlags != -1) {
        fragment.wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
    }
    if (lockFlags != -1) {
        fragment.wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
    }

    fragment.binding.rgWallpaper.visibility = View.VISIBLE
    fragment.binding.rootLayout.visibility = View.GONE

    val text = fragment.getString(R.string.wallpaper_set)
    // The stored toast is cancelled first so that repeated actions don't stack toasts.
    val existingToast = AppUtils.currentToast
    existingToast?.cancel()
    val newToast = Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT)
    AppUtils.currentToast = newToast
    newToast?.show()

    fragment.dismiss()
}
