package app.update

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType

/**
 * Holds the update manager instance
 */
object UpdateManagerHolder {
    @JvmField
    var appUpdateManager: AppUpdateManager? = null

    /**
     * Converts a string update mode to the corresponding constant integer.
     */
    @JvmStatic
    fun toUpdateMode(mode: String?): Int? = when (mode) {
        "force", "immediate" -> AppUpdateType.IMMEDIATE
        "flexible" -> AppUpdateType.FLEXIBLE
        "normal" -> null
        else -> AppUpdateType.FLEXIBLE
    }

    /**
     * Gets or creates the update manager instance
     */
    @JvmStatic
    fun createManager(context: Context): AppUpdateManager {
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(context)
        }
        // The cast above throws rather than storing null, so manager is set here.
        return appUpdateManager!!
    }
}
