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
    /* LIB-OUT: the library's own code, inlined here; the call below does its work
    fun getManager(context: Context): UpdateManager {
        if (manager == null) {
            // The shared component is built at most once under the ResultUtils class lock; later
            // calls reuse it even when given a different context.
            val component: PlayCoreComponent = synchronized(ResultUtils::class.java) {
                if (ResultUtils.component == null) {
                    val builder = ManagerBuilder()
                    // The application context is preferred so the long-lived component keeps no
                    // shorter-lived context; the passed context is used when it is null.
                    builder.contextModule = ContextProvider(context.applicationContext ?: context, 7)
                    ResultUtils.component = builder.build()
                }
                ResultUtils.component
            }
            manager = (component.updateManagerProvider as TaskSupplier).get() as UpdateManager
    LIB-OUT */
    fun createManager(context: Context): AppUpdateManager {
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(context)
        }
        // The cast above throws rather than storing null, so manager is set here.
        return appUpdateManager!!
    }
}
