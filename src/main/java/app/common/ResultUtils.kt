package app.common

import com.syneza.newgalleryapp.ui.main.NewMainActivity

/**
 * The start flow's busy state: set while the splash step runs (runSplashFlow) and cleared when the main screen is
 * shown or the media permission is granted (PermissionHandler).
 */
object ResultUtils {
    var isBusy = false

    @JvmStatic
    fun enableVisibility(activity: NewMainActivity, busy: Boolean) {
        isBusy = busy
    }
}
