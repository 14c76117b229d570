/*
 * Passes the SDK's banner events into BannerLoader's state and LiveData callbacks. On success the
 * loader is marked loaded and its adView goes to onLoaded. On failure the view is recorded in
 * failedView, so loadStatus reads IDLE, and the error message goes to onClosed.
 */
package adloader

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Reports a banner request's result to its loader's callbacks. */
class BannerAdListener(private val loader: BannerLoader, private val manager: AdConfigManager) : AdListener() {
    override fun onAdLoaded() {
        loader.isAdLoaded = true
        loader.onLoaded?.value = loader.adView
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        loader.isAdLoaded = false
        loader.failedView = loader.adView
        AdUtils.logWithTag("${manager.name}_${loader.adConfig.adType} failed: ${error.message}", "BannerAdsLoaderX")
        loader.onClosed?.value = error.message
    }

    override fun onAdClicked() {
        loader.onAdClicked?.value = Unit
    }

    override fun onAdClosed() {
        loader.onDismissed?.value = Unit
    }
}
