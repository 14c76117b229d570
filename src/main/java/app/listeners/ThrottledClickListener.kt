/*
 * Wraps a click action with a time gate, a click counter and a follow-up rate-us sheet. Each click
 * first raises AppState.clickCount unless ads are blocked or counting is off, so clicks the gate
 * later drops are still counted. The action then runs only if enough time has passed since the
 * shared lastClickTime, which is then restamped. After the action a RateUsFragment may be shown
 * through AppUtils.currentBottomSheet, the one sheet slot. Both type codes follow the same steps.
 */
package app.listeners

import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.filemove.AppUtils
import com.syneza.newgalleryapp.ui.bottomsheetfragments.RateUsFragment

class ThrottledClickListener(
    private val countClicks: Boolean,
    private val view: View,
    private val intervalMs: Long,
    private val action: () -> Unit,
    private val showRateUs: Boolean,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0->{
                if (!AppUtils.isAdBlocked(view.context) && countClicks) {
                    AppState.clickCount++
                }
                // lastClickTime is one top-level value for all listeners, so a click on any view
                // inside the interval is dropped; e.g. with interval 400 and last stamp 10000, a
                // click at 10300 gives 300 < 400 and is skipped, while one at 10450 runs.
                if (SystemClock.elapsedRealtime() - lastClickTime >= intervalMs) {
                    // A sheet that the action opens is not yet shown when it returns, but it is the current one.
                    val sheetBefore = AppUtils.currentBottomSheet
                    action()
                    // Stamped after the action returns, so time spent in the action does not count
                    // toward the interval.
                    lastClickTime = SystemClock.elapsedRealtime()
                    Log.e("TAG", "onClick: ${AppState.clickCount}")
                    if (AppState.rateUsAllowed && showRateUs) {
                        try {
                            // If the view's context is not an AppCompatActivity the cast throws
                            // and the catch only logs it, so no sheet is shown.
                            val activity = view.context as AppCompatActivity
                            // While the current sheet is visible, or the action opened one, none is made; otherwise a new
                            // sheet is shown.
                            if (AppUtils.currentBottomSheet === sheetBefore && sheetBefore?.isVisible != true) {
                                AppUtils.currentBottomSheet = RateUsFragment()
                                AppUtils.currentBottomSheet?.show(
                                    activity.supportFragmentManager.beginTransaction(),"RateUsFragment"
                                )
                            }
                        } catch (e: Exception) {
                            Log.e("TAG", "onClick: $e ")
                        }
                    }
                }
            }
            else->{
                // Same steps as type 0; only the failure log text differs.
                if (!AppUtils.isAdBlocked(view.context) && countClicks) {
                    AppState.clickCount++
                }
                if (SystemClock.elapsedRealtime() - lastClickTime >= intervalMs) {
                    val sheetBefore = AppUtils.currentBottomSheet
                    action()
                    lastClickTime = SystemClock.elapsedRealtime()
                    Log.e("TAG", "onClick: ${AppState.clickCount}")
                    if (AppState.rateUsAllowed && showRateUs) {
                        try {
                            val activity = view.context as AppCompatActivity
                            if(AppUtils.currentBottomSheet === sheetBefore && sheetBefore?.isVisible != true){
                                AppUtils.currentBottomSheet = RateUsFragment()
                                AppUtils.currentBottomSheet?.show(activity.supportFragmentManager.beginTransaction(), "RateUsFragment")
                            }
                        } catch(e: Exception) {
                            Log.e("TAG", "onClick: rateUs $e ")
                        }
                    }
                }
            }
        }
    }
}
