/*
 * Zero-argument callback whose action is fixed by type. Type 0 returns the ConnectivityManager
 * system service, and every other type runs runAction and returns Unit. runAction drives the
 * splash ads by open count, starts the permission check or shows the permission sheet, and loads
 * the home ad for types 4 to 6. Type 7 and every other value show SettingFragment.
 */
package app.main.actions

import android.content.Context
import android.net.ConnectivityManager
import adloader.AdDisplayManager
import adloader.AdPlacement
import analytics.Analytics
import app.common.DeferredAction
import app.filemove.AnalyticsEvent
import app.filemove.AppUtils
import app.filemove.Permissions
import billing.BillingCache
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.bottomsheetfragments.PermissionDescriptionFragment
import com.syneza.newgalleryapp.ui.main.NewMainActivity
import com.syneza.newgalleryapp.ui.navigation_fragments.SettingFragment

class SplashActionThunk(
    private val activity: NewMainActivity,
    private val type: Int,
) : () -> Any {
    override fun invoke(): Any {
        return if (type == 0) {
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        } else {
            runAction()
        }
    }

    private fun runAction() {
        when (type) {
            1 -> {
                // The open flags are checked in order, so first open takes priority over second
                // and third. If none is set, type 1 does nothing.
                if (activity.isFirstOpen) {
                    activity.loadHomeAdLocation()
                } else if (activity.isSecondOpen) {
                    val placement = AdPlacement.INTER_SPLASH_SECOND_OPEN
                    // adType is set on the shared placement config before the load. The load
                    // receives three callbacks: DeferredAction type 5, ReplaceFragmentCallback
                    // type 1 and SplashActionThunk type 6. The last two both end in
                    // loadHomeAdLocation.
                    placement.config.adType = "inter"
                    AdDisplayManager.loadFullScreenAd(
                        activity, placement,
                        DeferredAction(5, activity, placement), ReplaceFragmentCallback(activity, 1),
                        SplashActionThunk(activity, 6)
                    )
                } else if (activity.isThirdOpen) {
                    val placement = AdPlacement.INTER_SPLASH_THIRD_OPEN
                    placement.config.adType = "inter"
                    AdDisplayManager.loadFullScreenAd(
                        activity, placement,
                        DeferredAction(5, activity, placement), ReplaceFragmentCallback(activity, 1),
                        SplashActionThunk(activity, 6)
                    )
                }
            }
            2 -> {
                Analytics.logEvent(activity, AnalyticsEvent.PERM_ALLOW_PRESS)
                // The analytics event is logged before the check starts. PermissionHandler
                // receives the result of checking Permissions.requiredPermissions.
                BillingCache.checkPermissions(
                    activity, Permissions.requiredPermissions, null, PermissionHandler(activity)
                )
            }
            3 -> {
                val infoBottomSheet = PermissionDescriptionFragment()
                // A new sheet is created on each call and stored in AppUtils.currentSheet, and
                // show is then called through that shared field.
                AppUtils.currentSheet = infoBottomSheet
                if (!infoBottomSheet.isVisible) {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    AppUtils.currentSheet?.show(
                        transaction,
                        "PermissionDescriptionFragment"
                    )
                }
            }
            4 -> {
                activity.loadHomeAdLocation()
            }
            5 -> {
                activity.loadHomeAdLocation()
            }
            6->{
                activity.loadHomeAdLocation()
            }
            7->{
                AppUtils.setLightStatusBar(activity)
                AppUtils.showFragment(activity, SettingFragment(), R.id.container)
            }
            else -> {
                AppUtils.setLightStatusBar(activity)
                AppUtils.showFragment(activity, SettingFragment(), R.id.container)
            }
        }
    }
}
