package adloader

import android.app.Activity
import androidx.lifecycle.MutableLiveData

/**
 * Shows a loaded full-screen ad once its loading view is done: kind 5 the interstitial of [loader], kind 3 the
 * rewarded ad; [callbacks] are the caller's load-failure and fallback callbacks, in the order given.
 */
class FullScreenShowAction(
    private val kind: Int,
    private val loader: Any,
    private val activity: Activity,
    private vararg val callbacks: MutableLiveData<*>
) : ResultCallback {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?) {
        when (kind) {
            5 -> (loader as InterstitialLoader).show(activity, callbacks[0] as MutableLiveData<Any?>)
            else -> (loader as RewardedLoader).show(
                activity,
                callbacks[0] as MutableLiveData<String?>,
                callbacks[1] as MutableLiveData<Any?>
            )
        }
    }
}
