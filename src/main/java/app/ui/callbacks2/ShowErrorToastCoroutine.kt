package app.ui.callbacks2

import android.util.Log
import android.widget.Toast
import app.filemove.AppUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyOfNewImageViewerFragment
import kotlinx.coroutines.CoroutineScope

// Logs the exception and replaces the current toast with an error toast.
fun ShowErrorToastCoroutine(
    exception: Exception,
    fragment: CopyOfNewImageViewerFragment,
): suspend CoroutineScope.() -> Unit = {
    Log.e("Tag", "exception $exception")
    try {
        // requireContext() throws if the fragment is detached, so this sits inside the try.
        val context = fragment.requireContext()
        val message = fragment.requireContext().getString(R.string.e9)
        // The previous toast is cancelled first so only one error toast is tracked and shown.
        AppUtils.currentToast?.cancel()
        AppUtils.currentToast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        AppUtils.currentToast?.show()
    } catch (ex: Exception) {
        // requireContext() throws once the fragment is detached
    }
}
