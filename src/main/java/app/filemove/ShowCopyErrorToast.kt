/*
 * Shows the storage-full message for any copy failure, after clearing the progress flag.
 */
package app.filemove

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.syneza.newgalleryapp.R

internal fun showCopyErrorToast(owner: FileOperations, e: Exception, context: Context) {
    owner.viewModel.progressState.value = false
    Log.e("TException::-", e.toString())
    val message = context.getString(R.string.text_storage_full)
    // Cancelling the toast held in AppUtils keeps messages from queuing behind each other.
    AppUtils.currentToast?.cancel()

    AppUtils.currentToast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
    AppUtils.currentToast?.show()
}
