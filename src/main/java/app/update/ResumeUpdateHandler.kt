package app.update

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * On resume of the main screen: an update whose flow was started and is still in progress is resumed through the
 * held manager, with the given mode.
 */
class ResumeUpdateHandler(
    private val updateMode: String?,
    private val onResumed: (() -> Any?)?,
    private val launcher: ActivityResultLauncher<IntentSenderRequest>
) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        val type = UpdateManagerHolder.toUpdateMode(updateMode) ?: return
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            UpdateManagerHolder.appUpdateManager?.startUpdateFlowForResult(info, launcher, AppUpdateOptions.defaultOptions(type))
            onResumed?.invoke()
        }
    }
}
