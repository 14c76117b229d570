package app.update

import callbacks.NoArgCallback
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.gson.internal.d_2

/**
 * Listener for update check errors and cancellation
 */
class UpdateCheckErrorListener(val callback: NoArgCallback?, val kind: Int) : OnCanceledListener, OnFailureListener {
    override fun onCanceled() {
        d_2.f("Update check canceled")
        callback?.invoke()
    }

    /**
     * kind changes only the log text; cancellation and both failure kinds end in the same
     * callback, which may be null.
     */
    override fun onFailure(e: Exception) {
        when(kind) {
            0 -> {
                d_2.f("Error checking update info: ${e.message}")
                callback?.invoke()
            }
            else -> {
                d_2.f("Update check failed: ${e.message}")
                callback?.invoke()
            }
        }

    }
}
