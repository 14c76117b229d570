/*
 * Requests one rewarded ad through the SDK for the placement last passed to load, holds it until
 * show takes it, and reports through values set on the caller's MutableLiveData. A load call while
 * a request runs swaps in the newer callbacks and starts nothing, so only the latest caller hears
 * the result. show takes the held ad out, so each ad is shown at most once.
 */
package adloader

import android.app.Activity
import android.app.Application
import android.app.Dialog
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.hm.admanagerx.AdConfig

/** Loads and holds one rewarded ad for a placement. */
class RewardedLoader(val application: Application) {
    lateinit var adConfigManager: AdConfigManager
    val adConfig: AdConfig get() = adConfigManager.adConfig
    var ad: RewardedAd? = null
    var dialog: Dialog? = null
    var showCount = 0
    var showRewarded: MutableLiveData<Any?>? = null
    var logRewarded: MutableLiveData<String?>? = null
    var dismissRewarded: MutableLiveData<Boolean?>? = null
    var failRewarded: MutableLiveData<Boolean?>? = null
    var onSuccess: MutableLiveData<Any?>? = null
    var onFail: MutableLiveData<Any?>? = null
    private var loading = false

    /**
     * The held ad is checked first, so LOADED wins even while a newer request is running.
     */
    fun status(): LoadStatus = when {
        ad != null -> LoadStatus.LOADED
        loading -> LoadStatus.LOADING
        else -> LoadStatus.IDLE
    }

    /** Requests an ad: [onSuccess] gets the ad, [onFail] gets Unit once if none comes. */
    fun load(manager: AdConfigManager, onSuccess: MutableLiveData<Any?>?, onFail: MutableLiveData<Any?>?, onClicked: MutableLiveData<Any?>?) {
        adConfigManager = manager
        this.onSuccess = onSuccess
        this.onFail = onFail
        if (loading) return
        loading = true
        RewardedAd.load(application, AdUtils.resolveAdUnitId(application, adConfig.adId), AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    loading = false
                    this@RewardedLoader.ad = ad
                    this@RewardedLoader.onSuccess?.value = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    loading = false
                    AdUtils.log("${manager.name}_${adConfig.adType} failed: ${error.message}")
                    this@RewardedLoader.onFail?.value = Unit
                }
            })
    }

    /**
     * Loads only, passing onFail ahead of onClicked as load expects.
     */
    fun loadAndShow(manager: AdConfigManager, onSuccess: MutableLiveData<Any?>?, onClicked: MutableLiveData<Any?>?, onFail: MutableLiveData<Any?>?) {
        load(manager, onSuccess, onFail, onClicked)
    }

    /** Shows the held ad, or reports [onLoadFail] and [onFallback] when there is none. */
    fun show(activity: Activity, onLoadFail: MutableLiveData<String?>, onFallback: MutableLiveData<Any?>) {
        val held = ad
        if (held == null) {
            // With no ad, both callbacks fire: the message first, then the fallback.
            onLoadFail.value = "no rewarded ad"
            onFallback.value = Unit
            return
        }
        // ad is cleared before showing, so status falls back to IDLE and the same ad cannot be
        // shown again.
        ad = null
        showCount = 0
        showRewarded?.value = Unit
        // The SDK's reward callback posts the amount and type as text; an amount of 10 of type
        // "coins" becomes "reward 10 coins".
        held.show(activity) { logRewarded?.value = "reward ${it.amount} ${it.type}" }
    }
}
