package app.remoteconfig

import adloader.AdUtils
import callback.ResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.main.actions.FetchResultCallback

class RemoteFetchListener(callback: FetchResultCallback?) : OnCompleteListener<Boolean> {
    val callback: ResultCallback? = callback

    /**
     * Only the success flag is logged and passed on, never the task's exception. A null callback
     * skips the report.
     */
    override fun onComplete(task: Task<Boolean>) {

        AdUtils.log("remote ${task.isSuccessful}")
        callback?.invoke(task.isSuccessful)
    }

}
