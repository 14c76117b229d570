package app.ui.lambdas

import app.http.CodeNames.postBottomSheet
import com.syneza.newgalleryapp.ui.ImageViewerActivity

/**
 * Click handlers of ImageViewerActivity's buttons; [action] 0 shares the shown image, 1 closes the
 * viewer, 2 asks for the set-wallpaper sheet and 3 for the details sheet (both shown by the
 * activity's sheet observer, Z.s_2 kind 5).
 */
class ImageViewerAction(
    private val activity: ImageViewerActivity,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> activity.imageUri?.let { activity.viewModel.shareImage(activity, it) }
            1 -> activity.finish()
            2 -> postBottomSheet(true, "SetWallpaper", activity.viewModel.sheetLive)
            else -> postBottomSheet(true, "Details", activity.viewModel.sheetLive)
        }
    }
}
