/*
 * Adapts a nullable no-argument callback to the one-argument ResultCallback shape, so loaders can
 * fire it with whatever value their event carries. The index fixed at construction decides how the
 * incoming value is cast before the callback runs, and each cast branch skips the call when the
 * callback is null.
 */
package adloader

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Lambda

// 把广告事件转发给可选回调。
// Forwards ad events to an optional callback.
internal class AdCallbackLambda(
    private val callback: (() -> Unit)?,
    private val index: Int
) : Lambda<Unit>(1), ResultCallback {

    override fun invoke(it: Any?) {
        when (index) {
            0, 1, 2, 3, 4, 6, 7, 8, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25 -> runCallback(it as Unit)
            // Index 5 is the interstitial success hook and index 9 the rewarded one in
            // AdShowLambda, so for those indices the value must be an InterstitialAd or a
            // RewardedAd, or the cast throws ClassCastException.
            5 -> runCallback(it as InterstitialAd)
            9 -> runCallback(it as RewardedAd)
            // Any other index expects a callback to be present.
            else -> callback!!.invoke()
        }
    }

    private fun runCallback(it: Unit) {
        when (index) {
            0, 1, 2, 3, 4, 6, 7, 8, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24 -> callback?.invoke()
            else -> callback?.invoke()
        }
    }

    private fun runCallback(it: InterstitialAd) {
        callback?.invoke()
    }

    private fun runCallback(it: RewardedAd) {
        callback?.invoke()
    }

}
