/*
 * Shows a full-screen ad of one of three kinds, chosen by index: 0 for app-open, 1 for
 * interstitial, and any other value for rewarded. Each path first checks config.isAdShow, and when
 * it is off it runs onFailed and writes a log line instead. Otherwise it takes the loader for
 * manager.name from the registry, or creates one, and hands it success, click and failure wrappers
 * bound to the lifecycle. It then keeps the loader in the registry so that the next request with
 * the same name reuses it.
 */
package adloader

import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Lambda

// 展示开屏、插屏或激励广告，并复用已缓存的加载器。
// Shows app-open, interstitial or rewarded ads, reusing cached loaders.
internal class AdShowLambda(
    private val manager: AdConfigManager,
    private val onFailed: (() -> Unit)?,
    private val registry: AdRegistry,
    private val lifecycleOwner: LifecycleOwner,
    private val onSuccess: (() -> Unit)?,
    private val onClicked: ResultCallback?,
    private val index: Int
) : Lambda<Unit>(1), ResultCallback {

    override fun invoke(it: Any?) {
        when (index) {
            0 -> showOrLoadAppOpen(it as Unit)
            1 -> showOrLoadInterstitial(it as Unit)
            else -> showOrLoadRewarded(it as Unit)
        }
    }

    private fun showOrLoadAppOpen(it: Unit) {
        if (!manager.config.isAdShow) {
            onFailed?.invoke()
            AdUtils.log("${manager.name}_${manager.config.adType} $AdLogTag")
        } else {
            // Reuse is keyed by manager.name alone, so two configs that share a name also share
            // one loader. The app-open path stores its loader before loadAndShow, while the other
            // two paths store theirs afterwards.
            val loader = registry.appOpenLoaders[manager.name] ?: AppOpenLoader(registry.application)
            registry.appOpenLoaders[manager.name] = loader
            loader.loadAndShow(
                manager,
                AdUtils.bindToLifecycle(lifecycleOwner, AdCallbackLambda(onSuccess, 0)),
                AdUtils.bindToLifecycle(lifecycleOwner, ActionUnitLambda(1, onClicked)),
                AdUtils.bindToLifecycle(lifecycleOwner, AdCallbackLambda(onFailed, 1))
            )
        }
    }

    private fun showOrLoadInterstitial(it: Unit) {
        if (!manager.config.isAdShow) {
            onFailed?.invoke()
            AdUtils.log("${manager.name}_${manager.config.adType} $AdLogTag")
        } else {
            val loader = registry.interstitialLoaders[manager.name] ?: InterstitialLoader(registry.application)
            // The AdCallbackLambda indices matter here. Indices 5 and 9 make the success wrapper
            // cast its value to InterstitialAd or RewardedAd, while 6 and 10 expect Unit on
            // failure.
            loader.loadAndShow(
                manager,
                AdUtils.bindToLifecycle(lifecycleOwner, AdCallbackLambda(onSuccess, 5)),
                AdUtils.bindToLifecycle(lifecycleOwner, ActionUnitLambda(3, onClicked)),
                AdUtils.bindToLifecycle(lifecycleOwner, AdCallbackLambda(onFailed, 6))
            )
            registry.interstitialLoaders[manager.name] = loader
        }
    }

    private fun showOrLoadRewarded(it: Unit) {
        if (!manager.config.isAdShow) {
            onFailed?.invoke()
            AdUtils.log("${manager.name}_${manager.config.adType} $AdLogTag")
        } else {
            val loader = registry.rewardedLoaders[manager.name] ?: RewardedLoader(registry.application)
            loader.loadAndShow(
                manager,
                AdUtils.bindToLifecycle(lifecycleOwner, AdCallbackLambda(onSuccess, 9)),
                AdUtils.bindToLifecycle(lifecycleOwner, ActionUnitLambda(5, onClicked)),
                AdUtils.bindToLifecycle(lifecycleOwner, AdCallbackLambda(onFailed, 10))
            )
            registry.rewardedLoaders[manager.name] = loader
        }
    }
}
