/*
 * Starts a native ad request for manager.name once display is enabled, reusing the NativeLoader
 * kept in the registry or creating one. The loader holder is a Ref shared with
 * NativeAdLoadedLambda and AdReloadLambda, so those callbacks act on the same loader later.
 * Dismissal is routed through AdReloadLambda, which loads the ad again when config.isAdLoadAgain
 * is set.
 */
package adloader

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// 加载原生广告，并将广告视图放入指定容器。
// Loads a native ad and inserts it into the targeted container.
internal class NativeLoadLambda(
    private val container: FrameLayout?,
    private val lifecycleOwner: LifecycleOwner,
    private val manager: AdConfigManager,
    private val registry: AdRegistry,
    private val onSkipped: (() -> Unit)?,
    private val onLoaded: (() -> Unit)?,
    private val onShown: (() -> Unit)?,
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
        val temp = Ref.ObjectRef<NativeLoader>()
        temp.element = registry.nativeLoaders[manager.name]
        AdUtils.attachContainer(container, lifecycleOwner)
        if (temp.element == null) {
            temp.element = NativeLoader(registry.application)
        }
        // The loading layout appears only while the loader holds no loaded ad, so a reused loader
        // whose ad is already loaded skips it.
        if (!AdUtils.shouldHideLoading(registry.application, config) &&
            container != null &&
            config.isShowLoadingBeforeAd &&
            !temp.element.isAdLoaded
        ) {
            AdUtils.showLoadingLayout(
                registry.application,
                container,
                config.nativeAdLayout
            )
        }
        val nativeLoader = temp.element
        // The final false is the flag that AdReloadLambda passes as true when it reloads after a
        // dismissal.
        nativeLoader.load(
            manager,
            AdUtils.bindToLifecycle(lifecycleOwner, NativeAdLoadedLambda(container, onLoaded, onShown, temp, reloadEnabled)),
            AdUtils.bindToLifecycle(lifecycleOwner, ActionUnitLambda(4, onClosed)),
            AdUtils.bindToLifecycle(lifecycleOwner, AdCallbackLambda(onAdClicked, 7)),
            AdUtils.bindToLifecycle(lifecycleOwner, AdReloadLambda(onDismissed, config, temp)),
            AdUtils.bindToLifecycle(lifecycleOwner, AdCallbackLambda(onSkipped, 8)),
            false
        )
        registry.nativeLoaders[manager.name] = temp.element
    }

}
