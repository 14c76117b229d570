/*
 * Restores the wallpaper option view after a failed load and shows the error toast, replacing any
 * toast kept in AppUtils.currentToast; loadWallpaper calls it on the main thread.
 */
package app.ui.callbacks

import android.view.View
import android.widget.Toast
import app.filemove.AppUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.bottomsheetfragments.SetWallpaperFragment

fun showWallpaperFailure(fragment: SetWallpaperFragment) {
    fragment.binding.rgWallpaper.visibility = View.VISIBLE
    fragment.binding.rootLayout.visibility = View.GONE
    val text = fragment.getString(R.string.error_loading_image)
    val existingToast = AppUtils.currentToast
    existingToast?.cancel()
    val newToast = Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT)
    AppUtils.currentToast = newToast
    newToast?.show()
}
