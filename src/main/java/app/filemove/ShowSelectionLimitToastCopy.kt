/*
 * Like the other limit toast, it cancels the shared AppUtils.currentToast, then creates, stores
 * and shows a short max_limit toast in its place.
 */
package app.filemove

import android.content.Context
import android.widget.Toast
import com.syneza.newgalleryapp.R

class ShowSelectionLimitToastCopy(private val context: Context) {

    fun run() {
        val message = context.getString(R.string.max_limit)

        // Cancel existing toast
        AppUtils.currentToast?.cancel()

        // Create and store new toast
        AppUtils.currentToast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        AppUtils.currentToast?.show()
    }

}
