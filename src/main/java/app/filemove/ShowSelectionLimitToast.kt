/*
 * Shows the max_limit string as a short toast, first cancelling any toast held in
 * AppUtils.currentToast so repeated triggers replace the message instead of queueing it.
 */
package app.filemove

import android.content.Context
import android.widget.Toast
import com.syneza.newgalleryapp.R

class ShowSelectionLimitToast(private val context: Context) {

    fun run() {
        val message = context.getString(R.string.max_limit)

        // Cancel existing toast
        AppUtils.currentToast?.cancel()

        // Create and store new toast
        AppUtils.currentToast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        AppUtils.currentToast?.show()
    }

}
