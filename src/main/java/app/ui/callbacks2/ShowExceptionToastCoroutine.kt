/*
 * Logs the exception and shows a fixed cannot-delete message from resources through the shared
 * AppUtils toast slot; the exception itself reaches only the log.
 */
package app.ui.callbacks2

import android.util.Log
import android.widget.Toast
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.navigation_fragments.NewImageViewerFragment
import app.filemove.AppUtils

suspend fun NewImageViewerFragment.showExceptionToast(exception: Exception) {
    Log.e("Tag", "exception $exception")
    val context = requireContext()
    val message = requireContext().getString(R.string.cant_delete_files_not_available)
    // Only one toast is shown at a time
    AppUtils.currentToast?.cancel()
    val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
    AppUtils.currentToast = toast
    toast?.show()
}
