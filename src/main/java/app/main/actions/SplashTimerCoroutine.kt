/*
 * Writes a start of 30 or 60 into num and counts down by seconds. It then stores key_is_first_time
 * as true and sets AppState.rateUsAllowed.
 */
package app.main.actions

import android.util.Log
import app.listeners.AppState
import app.filemove.AppUtils
import com.syneza.newgalleryapp.ui.main.NewMainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun runSplashTimer(activity: NewMainActivity, num: Ref.IntRef) {
    if (AppUtils.getBoolean(activity, "key_is_first_time")) {
        num.element = 30
    } else {
        num.element = 60
    }
    var count = num.element
    // The loop runs num.element + 1 times. Starting from 30, it logs 30 down to 0 over about 31
    // seconds.
    do {

        Log.d(activity.logTag, "startTimer: $count")
        delay(1000L)
        count--
    } while (-1 < count)
    AppUtils.putBoolean(activity, "key_is_first_time", true)
    Log.d(activity.logTag, "startTimer: done")
    AppState.rateUsAllowed = true
}
