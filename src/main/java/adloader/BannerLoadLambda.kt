/*
 * Handles one banner request, skipping it when the config turns display off and otherwise showing
 * a loading layout if needed. It gets or creates the BannerLoader cached under manager.name. On
 * every call the loader is rewired with fresh lifecycle-bound callbacks and a computed ad size.
 * Its load status and its loaded and shown flags then decide whether the request is skipped,
 * served from the cached AdView, or sent as a new AdRequest. At the end the loader is written back
 * to the registry.
 */
package adloader

import android.content.res.Resources
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// 横幅广告加载、缓存复用与布局适配。
// Loads banners, reuses cached instances, and adapts sizes to layouts.
internal class BannerLoadLambda(
    private val container: FrameLayout?,
    private val lifecycleOwner: LifecycleOwner,
    private val manager: AdConfigManager,
    private val registry: AdRegistry,
    private val onSkipped: (() -> Unit)?,
    private val onShown: (() -> Unit)?,
    private val onLoaded: (() -> Unit)?,
    private val onAdClicked: (() -> Unit)?,
    private val onDismissed: (() -> Unit)?,
    private val onClosed: ResultCallback?,
    private val reloadEnabled: Boolean
) : Lambda<Unit>(1), ResultCallback {

    override fun invoke(it: Any?) {
        val config = manager.config
        if (!config.isAdShow) {
            onSkipped?.invoke()
            AdUtils.log("${manager.name}_${config.adType} $AdLogTag")
            return
        }
        AdUtils.attachContainer(container, lifecycleOwner)
        if (!AdUtils.shouldHideLoading(registry.application, config) &&
            container != null &&
            config.isShowLoadingBeforeAd
        ) {
            AdUtils.showLoadingLayout(
                registry.application,
                container,
                config.bannerAdLoadingLayout
            )
        }
        // The loader is held in a Ref so that BannerLoadedLambda reads the same holder through
        // temp.element when the loaded event fires.
        val temp = Ref.ObjectRef<BannerLoader>()
        val cache = registry.bannerLoaders
        temp.element = cache[manager.name]
        if (temp.element == null) {
            temp.element = BannerLoader(registry.application)
        }
        // A size from the config takes priority. Otherwise an anchored adaptive size is built from
        // the container width in dp, falling back to the screen width when the container is null
        // or not yet measured. For example, 1080 px at density 2.625 gives 411 dp.
        val adSize = config.bannerAdSize ?: run {
            val adWidthPixels = container?.width ?: 0
            val display = Resources.getSystem().displayMetrics
            val density = display.density
            var adWidth = adWidthPixels.toFloat()
            if (adWidth == 0f) {
                adWidth = display.widthPixels.toFloat()
            }
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                registry.application,
                (adWidth / density).toInt()
            )
        }
        val bannerLoader = temp.element
        val loadedEvent = AdUtils.bindToLifecycle(lifecycleOwner, BannerLoadedLambda(container, onShown, onLoaded, temp, reloadEnabled))
        val closedEvent = AdUtils.bindToLifecycle(lifecycleOwner, ActionUnitLambda(2, onClosed))
        val clickedEvent = AdUtils.bindToLifecycle(lifecycleOwner, AdCallbackLambda(onAdClicked, 2))
        val dismissedEvent = AdUtils.bindToLifecycle(lifecycleOwner, AdCallbackLambda(onDismissed, 3))
        val skippedEvent = AdUtils.bindToLifecycle(lifecycleOwner, AdCallbackLambda(onSkipped, 4))
        bannerLoader.mAdConfigManager = manager
        bannerLoader.adConfig = config
        bannerLoader.onLoaded = loadedEvent
        bannerLoader.onClosed = closedEvent
        bannerLoader.onAdClicked = clickedEvent
        bannerLoader.onDismissed = dismissedEvent
        bannerLoader.adSize = adSize
        // Any status other than IDLE ends the request, reports a skip through the lifecycle-bound
        // wrapper and logs that status.
        val loadStatus = bannerLoader.loadStatus()
        if (loadStatus != LoadStatus.IDLE) {
            skippedEvent.value = Unit
            AdUtils.logWithTag(
                "${manager.name}_${config.adType} $loadStatus",
                "BannerAdsLoaderX"
            )
        } else if (bannerLoader.isAdLoaded && !bannerLoader.isAdShown) {
            // A loaded banner that was not shown yet is delivered without a new request.
            loadedEvent.value = bannerLoader.adView
        } else {
            // This branch is reached when no ad is loaded, or when the loaded ad was already
            // shown. A shown ad's view is delivered again before both flags are cleared and a new
            // AdView replaces it.
            if (bannerLoader.isAdLoaded) {
                loadedEvent.value = bannerLoader.adView
            }
            bannerLoader.isAdShown = false
            bannerLoader.isAdLoaded = false
            AdUtils.logWithTag(
                "${bannerLoader.mAdConfigManager.name}_${config.adType} Ad loaded request",
                "BannerAdsLoaderX"
            )
            val event = "${bannerLoader.mAdConfigManager.name}_${config.adType}_request"
            val context = bannerLoader.context
            AdUtils.logEvent(context, event)
            bannerLoader.currentConfig().trackAdRequest()
            val adView = AdView(context)
            bannerLoader.adView = adView
            // The adSize assigned above is used here; AdSize.BANNER applies only when that
            // property is null.
            adView.setAdSize(bannerLoader.adSize ?: AdSize.BANNER)
            bannerLoader.adView?.setAdUnitId(AdUtils.resolveAdUnitId(context, bannerLoader.adConfig.adId))
            val request = AdRequest.Builder().build()
            bannerLoader.adView?.loadAd(request)
            bannerLoader.adView?.setAdListener(BannerAdListener(bannerLoader, manager))
        }
        cache[manager.name] = temp.element
    }

}
