/*
 * Reacts to Play Core install-state updates by logging each status. Only DOWNLOADED does more:
 * when the listener's view is non-null, it hands that view and a MultiLambda built from it to
 * ResultUtils.runOnView. Any exception from that call is caught and its message logged.
 */
package app.update

import android.view.View
import appupdate.ResultUtils
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import app.lambda.MultiLambda

/**
 * Listener for install state updates
 */
class InstallStateListener(val view: View?) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        when (val status = state.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                UpdateConstants.log("UpdateListener=> DOWNLOADED")
                // With a null view, DOWNLOADED is only logged and nothing is run.
                view?.let { v ->
                    try {
                        ResultUtils.runOnView(v, MultiLambda(v, 13))
                    } catch (e: Exception) {
                        // Catching here keeps a failing view action from propagating out of the
                        // install-state callback.
                        UpdateConstants.log(e.message.toString())
                    }
                }
            }

            InstallStatus.DOWNLOADING -> {
                UpdateConstants.log("UpdateListener=> DOWNLOADING")
            }

            InstallStatus.INSTALLED -> {
                UpdateConstants.log("UpdateListener=> INSTALLED")
            }

            InstallStatus.INSTALLING -> {
                UpdateConstants.log("UpdateListener=> INSTALLING")
            }

            InstallStatus.FAILED -> {
                UpdateConstants.log("UpdateListener=> FAILED")
            }

            InstallStatus.CANCELED -> {
                UpdateConstants.log("UpdateListener=> CANCELED")
            }

            else -> {
                // Statuses not matched above, such as PENDING or UNKNOWN, land here and are logged
                // with their raw int value.
                UpdateConstants.log("UpdateListener => Other status: $status")
            }
        }
    }

}
