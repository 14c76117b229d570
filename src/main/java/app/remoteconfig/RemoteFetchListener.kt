/*
 * Logs whether a Boolean task succeeded and passes that success flag, not the task's result, to
 * the optional callback.
 */
package app.remoteconfig

import adloader.AdUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class RemoteFetchListener(callback: ((Any?) -> Any?)?) : OnCompleteListener<Boolean> {
    val callback: ((Any?) -> Any?)? = callback

    override fun onComplete(task: Task<Boolean>) {

        AdUtils.log("remote ${task.isSuccessful}")
        callback?.invoke(task.isSuccessful)
    }

}
