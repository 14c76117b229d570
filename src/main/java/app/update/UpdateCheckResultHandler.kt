package app.update

import android.content.IntentSender
import android.view.View
import appupdate.FlowParams
import appupdate.ResultUtils
import appupdate.UpdateInfo
import appupdate.UpdateManager
import callbacks.NoArgCallback
import callbacks.ResultCallback
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.internal.d_2
import kotlin.jvm.internal.Lambda
import app.lambda.MultiLambda
import launcher.IntentSenderLauncher
import results.Done

/**
 * Handler for update check result
 */
class UpdateCheckResultHandler(
    val flow: Int,
    val view: View?,
    val updateMode: String?,
    val onSuccess: ResultCallback?,
    val onNoUpdate: NoArgCallback?,
    val launcher: IntentSenderLauncher?,
    val onError: NoArgCallback?
): Lambda<Any>(1), ResultCallback {
    /**
     * The argument must be an UpdateInfo, or the cast throws ClassCastException. Every path that
     * returns gives Done.VALUE.
     */
    override fun invoke(t: Any?): Any {
        val appUpdateInfo: UpdateInfo = t as UpdateInfo
        d_2.f("Update check successful")
        d_2.f("Update availability: ${appUpdateInfo.updateAvailability}")
        d_2.f("Update priority: ${appUpdateInfo.updatePriority}")
        d_2.f("Update staleness days: ${appUpdateInfo.clientVersionStalenessDays}")
        d_2.f("Update available version code: ${appUpdateInfo.availableVersionCode}")

        // If the update is already downloaded and the flow is 2, only show the Snackbar
        if (appUpdateInfo.installStatus == InstallStatus.DOWNLOADED
            && flow == 2) {
            d_2.f("Update downloaded, showing Snackbar")
            // A null view skips the UI step, and an exception from it is logged and not rethrown.
            view?.let { v ->
                try {
                    ResultUtils.runOnView(v, MultiLambda(v, 13))
                } catch (e: Exception) {
                    d_2.f(e.message.toString())
                }
            }
            // Returning here skips the availability check, so no flow starts and neither onSuccess
            // nor onNoUpdate runs.
            return Done.VALUE
        }

        // Check if the update is available
        if (appUpdateInfo.updateAvailability == UpdateAvailability.UPDATE_AVAILABLE) {
            d_2.f("Update available")

            // Convert string mode to int constant
            val appUpdateType = UpdateManagerHolder.toUpdateMode(updateMode)

            // Start update flow if we have a valid update type
            if (appUpdateType != null) {
                try {
                    // With no manager held, the flow is skipped without any error; getManager is
                    // not called from here.
                    if (UpdateManagerHolder.manager != null) {
                        UpdateManager.startUpdateFlow(appUpdateInfo, launcher, FlowParams(appUpdateType.toInt(), true))
                    }
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                    d_2.f("Error starting update flow: ${e.message}")
                    // Only SendIntentException is caught; onError runs and then onSuccess still
                    // follows.
                    onError?.invoke()
                }
            }

            // Notify success callback
            onSuccess?.invoke(appUpdateInfo)
        } else {
            d_2.f("No update available")
            // Any availability other than UPDATE_AVAILABLE ends here.
            onNoUpdate?.invoke()
        }
        return Done.VALUE
    }
}
