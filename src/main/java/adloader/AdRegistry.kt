package adloader

import android.app.Application
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

/** The process-wide ad state behind [AdDisplayManager]: the application and each kind's loaders by placement. */
open class AdRegistry {
    lateinit var application: Application
    val appOpenLoaders: MutableMap<String, AppOpenLoader> = HashMap()
    val interstitialLoaders: MutableMap<String, InterstitialLoader> = HashMap()
    val rewardedLoaders: MutableMap<String, RewardedLoader> = HashMap()
    val bannerLoaders: MutableMap<String, BannerLoader> = HashMap()
    val nativeLoaders: MutableMap<String, NativeLoader> = HashMap()

    /**
     * Loads the full-screen ad of [manager] by its type (app_open, inter, else rewarded). [onLoaded] runs when one
     * is held; a load that gets none reports once: [onFailed] with a message, or [onFallback] when no [onFailed].
     */
    fun loadFullScreenAd(
        owner: LifecycleOwner,
        manager: AdConfigManager,
        onLoaded: (() -> Any?)?,
        onFailed: ((Any?) -> Any?)?,
        onFallback: (() -> Any?)?
    ) {
        val failed = {
            if (onFailed != null) onFailed.invoke("${manager.name}_${manager.config.adType} not loaded") else onFallback?.invoke()
            Unit
        }
        val loaded = { onLoaded?.invoke(); Unit }
        val index = when (manager.config.adType) {
            "app_open" -> 0
            "inter" -> 1
            else -> 2
        }
        AdShowLambda(manager, failed, this, owner, loaded, null, index).invoke(Unit)
    }

    /**
     * Loads the banner or native ad of [manager] (by its type) into [container]. [onLoad] runs when it is shown;
     * [onLog] gets the failure message once when none comes (or the config turns the ad off), then
     * [onEcpmCalculated] runs (the callers' hide of their ad frame); [onClick] runs on a click (banner).
     */
    fun loadAndShowAd(
        owner: LifecycleOwner,
        manager: AdConfigManager,
        container: FrameLayout?,
        onLoad: (() -> Any?)?,
        onLog: ((String?) -> Any?)?,
        onShown: (() -> Any?)?,
        onDismissed: (() -> Any?)?,
        onEcpmCalculated: (() -> Any?)?,
        reloadEnabled: Boolean,
        onClick: Function<Any?>?
    ) {
        val failure = object : ResultCallback {
            override fun invoke(it: Any?) {
                onLog?.invoke(it?.toString())
                onEcpmCalculated?.invoke()
            }
        }
        val skipped = { failure(AdLogTag.toString()) }
        val loaded = onLoad?.let { f -> { f.invoke(); Unit } }
        val shown = onShown?.let { f -> { f.invoke(); Unit } }
        val dismissed = onDismissed?.let { f -> { f.invoke(); Unit } }
        @Suppress("UNCHECKED_CAST")
        val clicked = (onClick as? () -> Any?)?.let { f -> { f.invoke(); Unit } }
        if (manager.config.adType == "banner") {
            BannerLoadLambda(container, owner, manager, this, skipped, shown, loaded, clicked, dismissed, failure, reloadEnabled)
                .invoke(Unit)
        } else {
            NativeLoadLambda(container, owner, manager, this, skipped, loaded, shown, clicked, dismissed, failure, reloadEnabled)
                .invoke(Unit)
        }
    }
}
