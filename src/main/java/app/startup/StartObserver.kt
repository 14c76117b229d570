/*
 * On each lifecycle start, logs the event, schedules an open ad 10 ms later when the showOpenAd
 * preference is true, and marks the application as being in the foreground.
 */
package app.startup

import adloader.AdUtils
import adloader.AppConfig
import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import common.ResultUtils
import openad.DelayedOpenAdRunnable
import prefs.PreferenceStore

class StartObserver(private val appConfig: AppConfig) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        AdUtils.log("ON_START", "-->")
        // Show the open ad shortly after start when it is enabled in preferences.
        if (PreferenceStore.getInstance(appConfig.application).getBoolean("showOpenAd", false)) {
            // The post is delayed, so the foreground state set below is already recorded when the
            // ad runnable runs.
            Handler().postDelayed(DelayedOpenAdRunnable(appConfig, 6), 10L)
        } else {
            AdUtils.log("else", "-->")
        }
        ResultUtils.setForegroundState(appConfig.application, true)
    }
}
