package adloader

import com.hm.admanagerx.AdConfig
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// 执行回调，并在配置允许时重新加载原生广告。
// Runs the callback and loads the native ad again when the config allows it.
internal class AdReloadLambda(
    private val onDismissed: (() -> Unit)?,
    private val config: AdConfig,
    private val loader: Ref.ObjectRef<NativeLoader>
) : Lambda<Unit>(1), ResultCallback {

    /**
     * The dismiss callback always runs first. A reload happens only when the config sets
     * isAdLoadAgain.
     */
    override fun invoke(it: Any?) {
        onDismissed?.invoke()
        if(config.isAdLoadAgain) {
            val element = loader.element
            // The reload reuses the callbacks stored on the same loader, so its events reach the
            // same handlers.
            element.load(
                element.mAdConfigManager, element.onLoaded, element.onClosed,
                element.onAdClicked, element.onDismissed, element.onSkipped, true
            )
        }
    }

}
