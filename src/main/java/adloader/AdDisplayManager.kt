/*
 * Acts as a singleton over AdRegistry that shows ads from loaders kept in the registry maps
 * appOpenLoaders, interstitialLoaders and rewardedLoaders, keyed by the config manager's name.
 * init stores the Application and sets skipInit. isAdReady and showAd first look up a registered
 * loader whose own manager may replace the one passed in, and that manager's adConfig.adType picks
 * the branch. For interstitial and rewarded ads, showAd wraps the caller's callbacks in observers
 * bound to the activity, applies a show-count gate and then opens a loading dialog that drives the
 * show. The banner, native and app-open helpers overwrite adType on the given config before
 * handing off to loadAndShowAd or loadFullScreenAd.
 */
package adloader

import android.app.Application
import android.widget.FrameLayout
import com.syneza.newgalleryapp.ui.main.NewMainActivity
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AdDisplayManager: AdRegistry() {
    /**
     * Reset to false at the start of each init call and set to true afterwards, either at once on
     * a non-test device or from the IO coroutine just before manager runs, so it can still read
     * false after init returns.
     */
    var skipInit = false

    fun init(
        application: Application,
        isTestDevice: Boolean,
        manager: (() -> Any?)?
    ) {
        this.application = application
        skipInit = false
        if (isTestDevice) {
            // On a test device manager runs on a new IO coroutine scope, so init returns before
            // manager has run and manager's result is discarded.
            CoroutineScope(Dispatchers.IO).launch {
                skipInit = true
                manager?.invoke()
            }
        } else {
            skipInit = true
        }
    }
    /**
     * A registered app-open loader's manager replaces the argument when one exists under the same
     * name, and the resolved adType then selects which map is checked. Ready means that map's
     * loader holds a non-null ad. For example, adType "inter" with a registered interstitial
     * loader whose ad is null gives false, and any other type such as "banner" also gives false.
     */
    fun isAdReady(adConfigManager: AdConfigManager): Boolean {
        val appOpenLoader = appOpenLoaders[adConfigManager.name]
        val updatedAdConfigManager = appOpenLoader?.adConfigManager ?: adConfigManager

        return when (updatedAdConfigManager.adConfig.adType) {

            "inter" -> interstitialLoaders[updatedAdConfigManager.name]?.ad != null

            "rewarded" -> rewardedLoaders[updatedAdConfigManager.name]?.ad != null

            "app_open" -> appOpenLoaders[updatedAdConfigManager.name]?.ad != null

            else -> false
        }
    }

    /**
     * Shows a full-screen ad (App Open, Interstitial, or Rewarded) with the option for temporary loading display.
     *
     * @param activity Current activity context
     * @param adConfigManager Configuration manager for the ad
     * @param onLog Callback for logging actions
     * @param onShown Callback when ad is shown
     * @param onFallback Callback when the ad is not shown
     */
    fun showAd(
        activity: NewMainActivity,
        adConfigManager: AdConfigManager,
        onLog: ((String?) -> Any?)? = null,
        onShown: (() -> Any?)? = null,
        onFallback: (() -> Any?)? = null
    ) {
        // The registered interstitial loader may hold the manager to use
        val interstitialLoader =
            interstitialLoaders[adConfigManager.name]
        // This lookup uses the interstitial registry, whereas isAdReady uses the app-open
        // registry. With no entry under this name, the passed manager is used as is.
        val updatedAdConfigManager =
            interstitialLoader?.adConfigManager ?: adConfigManager

        // Any adType other than these three, such as "banner", does nothing and calls none of the
        // callbacks.
        when (updatedAdConfigManager.adConfig.adType) {
            "app_open" -> {
                val loader = appOpenLoaders[updatedAdConfigManager.name]
                if (loader != null) {
                    // Each wrapper comes from AdUtils.observe tied to the activity. The dismissed,
                    // failed and load-fail handlers have empty bodies, so those events never reach
                    // the caller.
                    val innerOnLog =
                        AdUtils.observe(activity) { message: String? -> onLog?.invoke(message) }
                    val innerOnShown =
                        AdUtils.observe<Any?>(activity) { onShown?.invoke() }
                    val innerOnDismissed =
                        AdUtils.observe(activity) { showAppOpen: Boolean? -> }
                    val innerOnFailed =
                        AdUtils.observe(activity) { showAppOpen: Boolean? -> }

                    val innerOnLoadFail =
                        AdUtils.observe<String?>(activity) { failMessage -> }

                    val innerOnFallback = AdUtils.observe<Any?>(
                        activity
                    ) { onFallback?.invoke() }

                    // App-open ads go straight to the loader, with no show-count gate and no
                    // loading dialog.
                    loader.show(
                        activity,
                        innerOnShown,
                        innerOnLog,
                        innerOnFailed,
                        innerOnDismissed,
                        innerOnLoadFail,
                        innerOnFallback
                    )
                } else {
                    // With no loader registered, fallback is invoked directly and synchronously,
                    // not through an observer.
                    onFallback?.invoke()
                }
            }

            "inter" -> {
                val loader = interstitialLoaders[updatedAdConfigManager.name]
                if (loader != null) {
                    val innerOnShown =
                        AdUtils.observe<Any?>(activity) { onShown?.invoke() }
                    val innerOnLog =
                        AdUtils.observe(activity) { message: String? -> onLog?.invoke(message) }
                    val innerOnDismissed =
                        AdUtils.observe(activity) { showInter: Boolean? -> }
                    val innerOnFailed =
                        AdUtils.observe(activity) { showInter: Boolean? -> }

                    val innerOnLoadFail =
                        AdUtils.observe<String?>(activity) { failMessage -> }

                    val innerOnFallback = AdUtils.observe<Any?>(
                        activity
                    ) { onFallback?.invoke() }

                    // While this loader's dialog is showing, the whole call is skipped and no
                    // callback fires for it at all.
                    if (loader.dialog == null || !loader.dialog!!.isShowing) {
                        // The loader's stored callbacks are replaced before the gate, so even
                        // calls that end in fallback overwrite the callbacks from an earlier show.
                        loader.showInter = innerOnShown
                        loader.logInter = innerOnLog
                        loader.dismissInter = innerOnDismissed
                        loader.failInter = innerOnFailed
                        // When the loader's status is not LOADED, fallback is reached by setting
                        // the observer's value rather than by a direct call.
                        if (loader.status() != LoadStatus.LOADED) {
                            innerOnFallback.value = Unit
                        } else if (loader.showCount < loader.adConfig.fullScreenAdCount) {
                            // Calls are denied while showCount is below fullScreenAdCount, and
                            // this method only ever increments the count. For example, with
                            // fullScreenAdCount 2, the calls at showCount 0 and 1 fall back and
                            // the call at 2 reaches the dialog.
                            AdUtils.log(loader.adConfigManager.name + "_" + loader.adConfigManager.adConfig.adType + " Ad show denied: current count is " + loader.showCount)
                            // A denied call triggers a preload only when no ad is held,
                            // fullScreenAdLoadOnCount is positive and the count equals it before
                            // the increment. With fullScreenAdLoadOnCount 1, the second denied
                            // call loads using the loader's own success and fail callbacks.
                            if (loader.ad == null && loader.adConfig.fullScreenAdLoadOnCount > 0 && loader.showCount == loader.adConfig.fullScreenAdLoadOnCount) {
                                loader.load(
                                    loader.adConfigManager,
                                    loader.onSuccess,
                                    loader.onFail,
                                    null
                                )
                            }
                            loader.showCount++
                            innerOnFallback.value = Unit
                        } else {
                            // Storing the dialog on the loader is what lets the guard above block
                            // repeat calls while it is visible. The loading dialog receives
                            // whether an ad is already held, together with the interstitial
                            // fallback and the load-fail observer.
                            loader.dialog =
                                AdUtils.showLoading(
                                    loader.adConfig,
                                    loader.ad != null,
                                    activity,
                                    loader.adConfig.fullScreenAdLoadingLayout,
                                    FullScreenShowAction(
                                        5,
                                        loader,
                                        activity,
                                        innerOnFallback
                                    ),
                                    ObserverCallback(
                                        innerOnLoadFail,
                                        1
                                    )
                                )
                        }
                    }
                } else {
                    onFallback?.invoke()
                }
            }

            "rewarded" -> {
                val loader = rewardedLoaders[updatedAdConfigManager.name]
                if (loader != null) {
                    val innerOnShown =
                        AdUtils.observe<Any?>(activity) { onShown?.invoke() }
                    val innerOnLog =
                        AdUtils.observe(activity) { message: String? -> onLog?.invoke(message) }
                    val innerOnDismissed =
                        AdUtils.observe(activity) { showRewarded: Boolean? -> }
                    val innerOnFailed =
                        AdUtils.observe(activity) { showRewarded: Boolean? -> }
                    val innerOnLoadFail =
                        AdUtils.observe<String?>(activity) { failMessage -> }

                    // This observer's body is empty, so the load-success event passed to the
                    // dialog has no effect on the caller.
                    val innerOnLoadSuccess =
                        AdUtils.observe<Unit?>(
                            activity
                        ) { adClicked -> }

                    val innerOnFallback = AdUtils.observe<Any?>(
                        activity
                    ) { onFallback?.invoke() }

                    // The flow matches the interstitial branch, but it sets the rewarded-specific
                    // callback fields on the loader.
                    if (loader.dialog == null || !loader.dialog!!.isShowing) {
                        loader.showRewarded = innerOnShown
                        loader.logRewarded = innerOnLog
                        loader.dismissRewarded = innerOnDismissed
                        loader.failRewarded = innerOnFailed
                        if (loader.status() != LoadStatus.LOADED) {
                            innerOnFallback.value = Unit
                        } else if (loader.showCount <= loader.adConfig.fullScreenAdCount) {
                            // This gate uses <=, so with fullScreenAdCount 2 the calls at
                            // showCount 0, 1 and 2 are all denied. That is one denial more than
                            // the interstitial branch for the same config.
                            AdUtils.log(loader.adConfigManager.name + "_" + loader.adConfigManager.adConfig.adType + " Ad show denied: current count is " + loader.showCount)
                            if (loader.ad == null && loader.adConfig.fullScreenAdLoadOnCount > 0 && loader.showCount == loader.adConfig.fullScreenAdLoadOnCount) {
                                loader.load(
                                    loader.adConfigManager,
                                    loader.onSuccess,
                                    loader.onFail,
                                    null
                                )
                            }
                            loader.showCount++
                            innerOnFallback.value = Unit
                        } else {
                            // Unlike the interstitial branch, the show action receives both the
                            // load-fail and fallback observers. The dialog callback wraps the
                            // empty load-success observer.
                            loader.dialog =
                                AdUtils.showLoading(
                                    loader.adConfig,
                                    loader.ad != null,
                                    activity,
                                    loader.adConfig.fullScreenAdLoadingLayout,
                                    FullScreenShowAction(
                                        3,
                                        loader,
                                        activity,
                                        innerOnLoadFail,
                                        innerOnFallback
                                    ),
                                    ObserverCallback(
                                        innerOnLoadSuccess,
                                        2
                                    )
                                )
                        }
                    }
                } else {
                    onFallback?.invoke()
                }
            }

            else -> {}
        }
    }

    /**
     * This overwrites adType on the caller's own config object, so the change persists for any
     * later use of that manager. It passes no callbacks on to loadFullScreenAd.
     */
    fun showAppOpenAd(lifecycleOwner: NewMainActivity, adConfigManager: AdConfigManager) {
        adConfigManager.adConfig.adType = "app_open"
        loadFullScreenAd(
            lifecycleOwner, adConfigManager,
            null, null, null
        )
    }

    /**
     * Shows banner ad in the given container.
     *
     * @param lifecycleOwner Activity or Fragment context for observing lifecycle
     * @param adConfigManager Ad configuration instance for the ad
     * @param adContainer FrameLayout container where the ad will be added
     * @param onLoad Callback triggered on ad loaded
     * @param onLog Callback for ad logging
     * @param onEcpmCalculated Callback when eCPM value is calculated
     * @param testFlag Flag for test mode
     * @param onClick Callback when the ad is clicked
     */
    fun showBannerAd(
        lifecycleOwner: LifecycleOwner,
        adConfigManager: AdConfigManager,
        adContainer: FrameLayout?,
        onLoad: (() -> Any?)? = null,
        onLog: ((String?) -> Any?)? = null,
        onEcpmCalculated: (() -> Any?)? = null,
        testFlag: Boolean = true,
        onClick: (() -> Any?)? = null
    ) {
        // The config's adType is permanently set to "banner" before delegating. loadAndShowAd
        // takes positional arguments, so the two nulls must stay between onLog and
        // onEcpmCalculated.
        adConfigManager.adConfig.adType = "banner"
        loadAndShowAd(
            lifecycleOwner, adConfigManager, adContainer,
            onLoad, onLog, null, null, onEcpmCalculated,
            testFlag, onClick
        )
    }

    /**
     * Shows native ad in the given container.
     *
     * @param lifecycleOwner Activity or Fragment context for observing lifecycle
     * @param adConfigManager Ad configuration instance for the ad
     * @param adContainer FrameLayout container where the ad will be added
     * @param onLoad Callback triggered on ad loaded
     * @param onLog Callback for ad logging
     * @param onEcpmCalculated Callback when eCPM value is calculated
     * @param testFlag Flag for test mode
     * @param onClick Callback when the ad is clicked
     */
    fun showNativeAd(
        lifecycleOwner: LifecycleOwner,
        adConfigManager: AdConfigManager,
        adContainer: FrameLayout?,
        onLoad: (() -> Any?)? = null,
        onLog: ((String?) -> Any?)? = null,
        onEcpmCalculated: (() -> Any?)? = null,
        testFlag: Boolean = true,
        onClick: ((kotlin.collections.ArrayList<*>?) -> Any?)? = null
    ) {
        // This matches showBannerAd except that adType becomes "native" and onClick receives a
        // nullable ArrayList.
        adConfigManager.adConfig.adType = "native"
        loadAndShowAd(
            lifecycleOwner, adConfigManager, adContainer,
            onLoad, onLog, null, null, onEcpmCalculated,
            testFlag, onClick
        )
    }


}
