/*
 * Suspends for delayTime, then ends the splash according to whether an app lock is stored. With no
 * pin and no pattern, it hides the splash and shows either the main fragment or the permission
 * panel. With a lock, it starts AppLockerActivity, waits 2 seconds, then reveals the main layout.
 * Both paths finish by scheduling ActionLambda step 1 and setting billingState.
 */
package app.main.actions

import android.content.Intent
import android.os.Handler
import android.view.View
import analytics.Analytics
import app.common.ResultUtils
import app.filemove.AnalyticsEvent
import app.filemove.AppUtils
import app.filemove.Permissions
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.AppLockerActivity
import com.syneza.newgalleryapp.ui.main.NewMainActivity
import kotlinx.coroutines.delay
import language.FragmentArgs

suspend fun runSplashFlow(activity: NewMainActivity, delayTime: Long) {
    ResultUtils.enableVisibility(activity, true)
    run {
        delay(delayTime)
        val lockPin = AppUtils.getString(activity, "key_app_lock_pin")
        val lockPattern = AppUtils.getString(activity, "key_app_lock_pattern")
        // The unlocked path needs both stored lock values to be empty. If either one is set, the
        // user goes through AppLockerActivity.
        if (lockPin.equals("") && lockPattern.equals("")) {

            activity.getMainViewModel().splashShowing = false
            activity.binding.clSplash.visibility = View.GONE
            // The permission panel is visible exactly when media permissions are missing, the same
            // condition under which the main fragment below is skipped.
            activity.binding.clPermission.visibility =
                if (!Permissions.hasMediaPermissions(activity)) View.VISIBLE else View.GONE
            if (Permissions.hasMediaPermissions(activity)) {
                AppUtils.showFragment(
                    activity,
                    FragmentArgs.mainArgs(0),
                    R.id.container
                )

                NewMainActivity.requestRatingIfNeeded(activity)
                ResultUtils.enableVisibility(activity, false)
            } else {
                Analytics.logEvent(activity, AnalyticsEvent.PERM_SCREEN_SHOW)
            }
        } else {
            activity.startActivity(
                Intent(
                    activity,
                    AppLockerActivity::class.java
                ).putExtra("key_show_app_locker_icon", false)
            )
            delay(2000L)
            activity.getMainViewModel().splashShowing = false
            activity.binding.clSplash.visibility = View.GONE
            activity.binding.flMainActivity.visibility =
                View.VISIBLE
            if (Permissions.hasMediaPermissions(activity)) {
                AppUtils.showFragment(
                    activity,
                    FragmentArgs.mainArgs(0),
                    R.id.container
                )
                NewMainActivity.requestRatingIfNeeded(activity)
            }

            ResultUtils.enableVisibility(activity, false)

        }
        // ActionLambda step 1 runs 1200 ms later on this thread's Looper, and it then posts step 2
        // after a further 1600 ms.
        Handler().postDelayed(ActionLambda(activity, 1), 1200)
        activity.billingState = true
    }
}
