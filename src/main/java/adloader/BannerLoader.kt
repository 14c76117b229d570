package adloader

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker

/** Loads one banner for a placement and puts it into a container. */
class BannerLoader(val application: Application) {
    lateinit var mAdConfigManager: AdConfigManager
    lateinit var adConfig: AdConfig
    var onLoaded: MutableLiveData<Any?>? = null
    var onClosed: MutableLiveData<Any?>? = null
    var onAdClicked: MutableLiveData<Any?>? = null
    var onDismissed: MutableLiveData<Any?>? = null
    var adSize: AdSize? = null
    var isAdLoaded = false
    var isAdShown = false
    /** The banner view whose request failed, if the latest one did. */
    var failedView: AdView? = null
    var adView: AdView? = null
    val context: Context get() = application
    private var tracker: AdAnalyticsTracker? = null

    /** LOADING while the latest banner view's request runs, else IDLE (a new request may start). */
    fun loadStatus(): LoadStatus =
        if (adView != null && !isAdLoaded && failedView !== adView) LoadStatus.LOADING else LoadStatus.IDLE

    fun currentConfig(): AdAnalyticsTracker =
        tracker ?: AdAnalyticsTracker(mAdConfigManager.name).also { tracker = it }

    /** Puts the loaded banner into [container], then runs [onShown]. */
    fun show(container: FrameLayout?, reloadEnabled: Boolean, onShown: (() -> Unit)?) {
        val view = adView ?: return
        if (container == null || !isAdLoaded) return
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
        isAdShown = true
        onShown?.invoke()
    }
}
