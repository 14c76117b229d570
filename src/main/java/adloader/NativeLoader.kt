/*
 * Requests native ads through the SDK's AdLoader, caches the latest one behind an isAdLoaded flag,
 * and reports results through LiveData callbacks that each load call replaces. show then fills a
 * container with the config's native layout once an ad is cached. Callers run load first; show
 * does nothing until forNativeAd has stored an ad.
 */
package adloader

import android.app.Application
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/** Loads one native ad for a placement; its failure message goes to onClosed. */
class NativeLoader(val application: Application) {
    lateinit var mAdConfigManager: AdConfigManager
    var nativeAd: NativeAd? = null
    var isAdLoaded = false
    var onLoaded: MutableLiveData<Any?>? = null
    var onClosed: MutableLiveData<Any?>? = null
    var onAdClicked: MutableLiveData<Any?>? = null
    var onDismissed: MutableLiveData<Any?>? = null
    var onSkipped: MutableLiveData<Any?>? = null
    private var loading = false

    fun load(
        manager: AdConfigManager,
        onLoaded: MutableLiveData<Any?>?,
        onClosed: MutableLiveData<Any?>?,
        onAdClicked: MutableLiveData<Any?>?,
        onDismissed: MutableLiveData<Any?>?,
        onSkipped: MutableLiveData<Any?>?,
        isReload: Boolean
    ) {
        mAdConfigManager = manager
        this.onLoaded = onLoaded
        this.onClosed = onClosed
        this.onAdClicked = onAdClicked
        this.onDismissed = onDismissed
        this.onSkipped = onSkipped
        // A cached ad is posted straight to onLoaded, and no request is made unless isReload is
        // true.
        if (isAdLoaded && !isReload) {
            onLoaded?.value = nativeAd
            return
        }
        // The callbacks were already replaced above, so an overlapping call takes over the running
        // request's result.
        if (loading) return
        loading = true
        val config = manager.adConfig
        AdLoader.Builder(application, AdUtils.resolveAdUnitId(application, config.adId))
            .forNativeAd { ad ->
                loading = false
                // The previous ad is destroyed before the new one replaces it, so only the newest
                // native ad is held.
                nativeAd?.destroy()
                nativeAd = ad
                isAdLoaded = true
                this.onLoaded?.value = ad
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    loading = false
                    AdUtils.log("${manager.name}_${config.adType} failed: ${error.message}")
                    // A failure leaves isAdLoaded and nativeAd as they were, so an ad cached
                    // earlier can still be shown.
                    this@NativeLoader.onClosed?.value = error.message
                }

                override fun onAdClicked() {
                    this@NativeLoader.onAdClicked?.value = Unit
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** Puts the loaded ad's layout into [container] (config.nativeAdLayout), then runs [onShown]. */
    fun show(container: FrameLayout?, reloadEnabled: Boolean, onShown: (() -> Unit)?) {
        if (container == null || nativeAd == null) return
        // With a layout id of 0, showLoadingLayout leaves the container untouched, yet onShown
        // below still runs.
        AdUtils.showLoadingLayout(application, container, mAdConfigManager.adConfig.nativeAdLayout)
        onShown?.invoke()
    }
}
