/*
 * Asks the activity for runtime permissions and reports the outcome to a PermissionHandler: either
 * granted, or the list of refused names.
 */
package billing

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import app.filemove.Permissions
import app.main.actions.PermissionHandler

/** The permission-request wrapper: asks for what is not granted, then reports to the handler. */
object BillingCache {
    @JvmStatic
    fun log(message: String) {
        Log.d("Permissions", message)
    }

    @JvmStatic
    fun checkPermissions(activity: ComponentActivity, permissions: Array<String>, rationale: String?, handler: PermissionHandler) {
        activity.activityResultRegistry.register("checkPermissions", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val denied = ArrayList(result.filterValues { !it }.keys)
            // Refused permissions still lead to onPermissionsGranted when
            // Permissions.hasMediaAccess reports access; only otherwise are the refused names
            // passed to showDenied.
            if (denied.isEmpty() || Permissions.hasMediaAccess(activity)) handler.onPermissionsGranted() else PermissionHandler.showDenied(activity, denied)
        }.launch(permissions)
    }
}
