/*
 * Logs a cancelled or failed update check, then calls the optional callback, so callers get one
 * no-argument signal for both outcomes; kind changes only the failure log text.
 */
package app.update

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener

/**
 * Listener for update check errors and cancellation
 */
class UpdateCheckErrorListener(val callback: (() -> Any?)?, val kind: Int) : OnCanceledListener, OnFailureListener {
    override fun onCanceled() {
        UpdateConstants.log("Update check canceled")
        callback?.invoke()
    }

    override fun onFailure(e: Exception) {
        // kind 0 logs the failure as an error getting update info, and any other value logs it as
        // a generic failed check.
        when(kind) {
            0 -> {
                UpdateConstants.log("Error checking update info: ${e.message}")
                callback?.invoke()
            }
            else -> {
                UpdateConstants.log("Update check failed: ${e.message}")
                callback?.invoke()
            }
        }

    }
}
