/*
 * Runs after a native ad loads. It fires onLoaded first, then shows the ad in the container
 * through the loader read from the shared Ref, the reverse of the banner order.
 */
package adloader

import android.widget.FrameLayout
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// 原生广告加载成功后的后续处理。
// Performs follow-up handling after a native ad loads successfully.
internal class NativeAdLoadedLambda(
    private val container: FrameLayout?,
    private val onLoaded: (() -> Unit)?,
    private val onShown: (() -> Unit)?,
    private val loader: Ref.ObjectRef<NativeLoader>,
    private val reloadEnabled: Boolean
) : Lambda<Unit>(1), ResultCallback {

    override fun invoke(t: Any?) {
        onLoaded?.invoke()
        val nativeLoader = loader.element
        nativeLoader.show(
            container,
            reloadEnabled,
            onShown
        )
    }
}
