/*
 * Logs the given exception and replaces any showing shared toast with a no-internet message; Toast
 * needs a Looper thread, so call this from the main thread.
 */
package app.filemove

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.syneza.newgalleryapp.R
import app.filemove.AppUtils.currentToast

class PublicMoveErrorCoroutine(private val error:Exception,private val context: Context){

    operator fun invoke() {

        Log.e("TAG", "moveToPublic: $error")
        currentToast?.cancel()
        currentToast = Toast.makeText(context, R.string.nointernetconnection, Toast.LENGTH_SHORT)
        currentToast?.show()
    }

}
