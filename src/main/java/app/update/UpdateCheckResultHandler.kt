/*
 * Handles the AppUpdateInfo from a successful update check, reachable either as a Play tasks
 * OnSuccessListener or as a one-argument function. After logging the info, it takes one path. If
 * the update is already downloaded and flow is 2, it runs the same view action as
 * InstallStateListener. If an update is available, it may start the update flow through the shared
 * UpdateManagerHolder manager and the launcher, then reports success. Otherwise it reports that
 * there is no update.
 */
package app.update

import android.content.IntentSender
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import appupdate.ResultUtils
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.jvm.internal.Lambda
import app.lambda.MultiLambda

/**
 * Handler for update check result
 */
class UpdateCheckResultHandler(
    val flow: Int,
    val view: View?,
    val updateMode: String?,
    val onSuccess: ((Any?) -> Any?)?,
    val onNoUpdate: (() -> Any?)?,
    val launcher: ActivityResultLauncher<IntentSenderRequest>?,
    val onError: (() -> Any?)?
): Lambda<Any>(1), (Any?) -> Any, OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        // Delegates to invoke so both entry points share one code path.
        invoke(info)
    }

    override fun invoke(t: Any?): Any {
        // The cast throws if invoke receives anything other than an AppUpdateInfo.
        val appUpdateInfo: AppUpdateInfo = t as AppUpdateInfo
        UpdateConstants.log("Update check successful")
        UpdateConstants.log("Update availability: ${appUpdateInfo.updateAvailability()}")
        UpdateConstants.log("Update priority: ${appUpdateInfo.updatePriority()}")
        UpdateConstants.log("Update staleness days: ${appUpdateInfo.clientVersionStalenessDays()}")
        UpdateConstants.log("Update available version code: ${appUpdateInfo.availableVersionCode()}")

        // If the update is already downloaded and the flow is 2, only show the Snackbar
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED
            && flow == 2) {
            UpdateConstants.log("Update downloaded, showing Snackbar")
            view?.let { v ->
                try {
                    ResultUtils.runOnView(v, MultiLambda(v, 13))
                } catch (e: Exception) {
                    UpdateConstants.log(e.message.toString())
                }
            }
            // Returning early means neither onSuccess nor onNoUpdate is called on this path.
            return Unit
        }

        // Check if the update is available
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            UpdateConstants.log("Update available")

            // Convert string mode to int constant
            val appUpdateType = UpdateManagerHolder.toUpdateMode(updateMode)

            // Start update flow if we have a valid update type
            if (appUpdateType != null) {
                // appUpdateType is null only for mode "normal", which skips starting the flow
                // while onSuccess still runs; "force" maps to IMMEDIATE, and null or unrecognised
                // modes map to FLEXIBLE.
                try {
                    // If createManager has not yet set the shared manager, no flow starts and
                    // onError is not called, yet onSuccess still fires below.
                    if (UpdateManagerHolder.appUpdateManager != null) {
                        // launcher must be non-null whenever an update is available and a manager
                        // exists, because only SendIntentException is caught here.
                        UpdateManagerHolder.appUpdateManager!!.startUpdateFlowForResult(appUpdateInfo, launcher!!, AppUpdateOptions.newBuilder(appUpdateType.toInt()).setAllowAssetPackDeletion(true).build())
                    }
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                    UpdateConstants.log("Error starting update flow: ${e.message}")
                    // After a send failure, onError runs and then onSuccess is still invoked, so
                    // callers can receive both.
                    onError?.invoke()
                }
            }

            // Notify success callback
            onSuccess?.invoke(appUpdateInfo)
        } else {
            UpdateConstants.log("No update available")
            // Any availability other than UPDATE_AVAILABLE reaches this branch, including
            // UPDATE_NOT_AVAILABLE, UNKNOWN and DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS.
            onNoUpdate?.invoke()
        }
        return Unit
    }
}
