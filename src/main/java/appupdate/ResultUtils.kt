package appupdate

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** The in-app update's "downloaded" prompt: a Snackbar on [view] whose RESTART action runs [action] (completeUpdate). */
object ResultUtils {
    @JvmStatic
    fun runOnView(view: View, action: () -> Any?) {
        Snackbar.make(view, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
            .setAction("RESTART") { action() }
            .show()
    }
}
