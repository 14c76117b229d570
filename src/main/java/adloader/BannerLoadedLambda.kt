/*
 * When a banner finishes loading, reads the loader from the Ref that BannerLoadLambda filled and
 * shows its ad in the container with the reload flag. Only after that does it run onLoaded.
 */
package adloader

import android.widget.FrameLayout
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// 横幅广告加载成功后，将其放入容器。
// Places a loaded banner into its container.
internal class BannerLoadedLambda(
    private val container: FrameLayout?,
    private val onShown: (() -> Unit)?,
    private val onLoaded: (() -> Unit)?,
    private val temp: Ref.ObjectRef<BannerLoader>,
    private val reloadEnabled: Boolean
) : Lambda<Unit>(1), ResultCallback {

    override fun invoke(t: Any?) {
        val bannerLoader = temp.element
        bannerLoader.show(
            container,
            reloadEnabled,
            onShown
        )
        onLoaded?.invoke()
    }

}
