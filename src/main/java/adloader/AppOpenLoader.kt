package adloader

import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.hm.admanagerx.AdConfig

/** Loads and holds one app-open ad for a placement. */
class AppOpenLoader(val application: Application) {
    lateinit var adConfigManager: AdConfigManager
    val adConfig: AdConfig get() = adConfigManager.adConfig
    var ad: AppOpenAd? = null
    private var loading = false

    /** Registered on the process lifecycle for app-level app-open ads; does nothing while no ad is held. */
    val lifecycleObserver: LifecycleObserver = object : DefaultLifecycleObserver {}

    /** Requests an ad: [onSuccess] gets Unit when one is held, [onFailed] gets Unit once if none comes or a request is still loading. */
    fun loadAndShow(manager: AdConfigManager, onSuccess: MutableLiveData<Any?>?, onClicked: MutableLiveData<Any?>?, onFailed: MutableLiveData<Any?>?) {
        if (loading) {
            onFailed?.value = Unit
            return
        }
        adConfigManager = manager
        loading = true
        AppOpenAd.load(application, AdUtils.resolveAdUnitId(application, adConfig.adId), AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    loading = false
                    this@AppOpenLoader.ad = ad
                    onSuccess?.value = Unit
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    loading = false
                    AdUtils.log("${manager.name}_${adConfig.adType} failed: ${error.message}")
                    onFailed?.value = Unit
                }
            })
    }

    /** Shows the held ad, or reports [onFallback] when there is none. */
    fun show(
        activity: Activity,
        onShown: MutableLiveData<Any?>,
        onLog: MutableLiveData<String?>,
        onFailed: MutableLiveData<Boolean?>,
        onDismissed: MutableLiveData<Boolean?>,
        onLoadFail: MutableLiveData<String?>,
        onFallback: MutableLiveData<Any?>
    ) {
        val held = ad
        if (held == null) {
            onFallback.value = Unit
            return
        }
        ad = null
        held.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                onDismissed.value = true
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                onFailed.value = true
            }
        }
        onShown.value = Unit
        held.show(activity)
    }
}
