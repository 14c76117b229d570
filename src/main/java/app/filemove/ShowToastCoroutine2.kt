/*
 * Shows the copy-limit message as a short toast, first cancelling the one kept in
 * AppUtils.currentToast and then storing the new one there.
 */
package app.filemove

import android.content.Context
import android.widget.Toast
import com.syneza.newgalleryapp.R

class ShowToastCoroutine2(private val context: Context) {

    fun run() {
        val s = context.getString(R.string.scoped_storage_copy_limit)
        AppUtils.currentToast?.cancel()
        val toast = Toast.makeText(context, s, Toast.LENGTH_SHORT)
        AppUtils.currentToast = toast
        toast?.show()
    }
}
