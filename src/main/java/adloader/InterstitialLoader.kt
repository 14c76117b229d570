/*
 * Requests one interstitial through the Mobile Ads SDK for the placement last passed to load,
 * keeps it in ad until show takes it, and reports results by setting values on the caller's
 * MutableLiveData. load must run before show, or show only reports the fallback. show takes the
 * held ad out, so each loaded ad is shown at most once and a second show reports the fallback.
 */
package adloader

import android.app.Activity
import android.app.Application
import android.app.Dialog
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.hm.admanagerx.AdConfig

/** Loads and holds one interstitial for a placement. */
class InterstitialLoader(val application: Application) {
    lateinit var adConfigManager: AdConfigManager
    val adConfig: AdConfig get() = adConfigManager.adConfig
    var ad: InterstitialAd? = null
    var dialog: Dialog? = null
    var showCount = 0
    var showInter: MutableLiveData<Any?>? = null
    var logInter: MutableLiveData<String?>? = null
    var dismissInter: MutableLiveData<Boolean?>? = null
    var failInter: MutableLiveData<Boolean?>? = null
    var onSuccess: MutableLiveData<Any?>? = null
    var onFail: MutableLiveData<Any?>? = null
    private var loading = false

    /**
     * A held ad is checked first, so status reads LOADED even while a later request runs.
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
        // The placement and callbacks are replaced before the in-flight check. A second load
        // during a request therefore gets that request's result, and the first caller's LiveData
        // gets none.
        if (loading) return
        loading = true
        InterstitialAd.load(application, AdUtils.resolveAdUnitId(application, adConfig.adId), AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    loading = false
                    this@InterstitialLoader.ad = ad
                    this@InterstitialLoader.onSuccess?.value = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    loading = false
                    AdUtils.log("${manager.name}_${adConfig.adType} failed: ${error.message}")
                    this@InterstitialLoader.onFail?.value = Unit
                }
            })
    }

    /**
     * Only loads; nothing is shown here. The arguments are passed on in load's order, with onFail
     * ahead of onClicked.
     */
    fun loadAndShow(manager: AdConfigManager, onSuccess: MutableLiveData<Any?>?, onClicked: MutableLiveData<Any?>?, onFail: MutableLiveData<Any?>?) {
        load(manager, onSuccess, onFail, onClicked)
    }

    /** Shows the held ad, or reports [onFallback] when there is none. */
    fun show(activity: Activity, onFallback: MutableLiveData<Any?>) {
        val held = ad
        if (held == null) {
            onFallback.value = Unit
            return
        }
        // Clearing ad before showing drops status to IDLE and keeps the same ad from being shown
        // twice.
        ad = null
        showCount = 0
        showInter?.value = Unit
        held.show(activity)
    }
}
