/*
 * Loads an image path into a software bitmap with Coil on the caller's dispatcher, switching to
 * the main thread for each view change: the loading state first, then either the applied wallpaper
 * or the failure toast.
 */
package app.ui.callbacks

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.syneza.newgalleryapp.ui.bottomsheetfragments.SetWallpaperFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadWallpaper(
    fragment: SetWallpaperFragment,
    filePath: String,
    homeFlags: Int,
    lockFlags: Int
) {
    withContext(Dispatchers.Main) {
        showWallpaperLoading(fragment)
    }
    val imageLoader = fragment.requireContext().imageLoader
    var tempB: Bitmap? = null
    try {
        val request = ImageRequest.Builder(fragment.requireContext())
            .data(filePath)
            .allowHardware(false)
            .build()

        val result = imageLoader.execute(request)
        // A failed load or a drawable that is not a bitmap makes one of these casts throw; the
        // catch turns that into the failure toast, as it does for errors thrown from
        // applyWallpaper.
        val drawable = (result as SuccessResult).drawable
        tempB = (drawable as BitmapDrawable).bitmap
        withContext(Dispatchers.Main) {
            applyWallpaper(homeFlags, fragment, tempB, lockFlags)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            showWallpaperFailure(fragment)
        }
    }
}
