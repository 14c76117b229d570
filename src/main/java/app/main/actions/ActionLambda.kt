/*
 * Runnable that runs one step of the post-splash sequence, chosen by step. Step 0 shows the main
 * fragment. Step 1 loads and shows ads, then schedules step 2 after 1600 ms. Step 2 checks
 * isAdReady before showing the app-open ad. Any other value shows that ad directly.
 */
package app.main.actions

import android.os.Handler
import adloader.AdDisplayManager
import adloader.AdPlacement
import app.filemove.AppUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.main.NewMainActivity
import language.FragmentArgs

class ActionLambda(
    private val activity: NewMainActivity,
    private val step: Int
) : Runnable {
    override fun run() {
        when (step) {
            0 -> {
                AppUtils.showFragment(
                    activity,
                    FragmentArgs.mainArgs(0),
                    R.id.container
                )
            }
            1 -> {
                val adManager = AdDisplayManager
                val placementId = AdPlacement.INTER_SETTING
                val activityContext = activity
                // Sets adType on the placement's shared config object before the load call, so the
                // change stays on INTER_SETTING for any later use.
                placementId.config.adType = "inter"
                adManager.loadFullScreenAd(
                    activityContext, placementId, null,
                    null,
                    null
                )
                adManager.showNativeAd(
                    activityContext, AdPlacement.NATIVE_EXIT, null)
                // Handler() binds to the current thread's Looper, so step 2 runs on that thread
                // about 2800 ms after runSplashFlow posts step 1 (1200 + 1600 ms).
                Handler().postDelayed(ActionLambda(activityContext, 2), 1600)
            }
            2 -> {
                val adManager = AdDisplayManager
                if (!adManager.isAdReady(AdPlacement.APP_LEVEL_OPEN_AD)) {
                    adManager.showAppOpenAd(activity, AdPlacement.APP_LEVEL_OPEN_AD)}
            }
            else -> {
                AdDisplayManager.showAppOpenAd(
                    activity, AdPlacement.APP_LEVEL_OPEN_AD
                )
            }
        }
    }
}
