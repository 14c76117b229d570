/*
 * Handles a failed move by clearing the progress flag and replacing any current toast with a
 * generic error message.
 */
package app.filemove

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.syneza.newgalleryapp.R

internal fun showMoveErrorToast(base: FileOperations, e: Exception, context: Context) {
    base.viewModel.progressState.value = false
    Log.e("TAGF", "moveTo: $e")
    // The copy error uses the same toast slot, so either message replaces the other.
    AppUtils.currentToast?.cancel()

    AppUtils.currentToast =
        Toast.makeText(context, R.string.text_something_wrong, Toast.LENGTH_SHORT)
    AppUtils.currentToast?.show()

}
