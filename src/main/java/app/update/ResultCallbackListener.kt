/*
 * Adapts Play tasks success and failure callbacks to one function: success passes the task result
 * through, and failure passes false.
 */
package app.update

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Simple listener for success/failure callbacks
 */
class ResultCallbackListener(val kind: Int, val callback: ((Any?) -> Any?)?) : OnSuccessListener<Any?>, OnFailureListener {
    override fun onFailure(e: Exception) {
        callback?.invoke(false)
    }

    override fun onSuccess(t: Any?) {
        when(kind) {
            // Both kind branches do the same thing, and callback must be non-null here, unlike
            // onFailure, which skips a null callback.
            0 -> callback!!.invoke(t)
            else -> callback!!.invoke(t)
        }
    }
}
