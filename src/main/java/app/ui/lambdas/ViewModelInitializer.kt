package app.ui.lambdas

import androidx.activity.ComponentActivity
import app.main.actions.GalleryViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Lazy initializer by kind. Kinds 0 (ImageViewerActivity), 1 (VaultLockerActivity) and 2
 * (NewMainActivity) give the GalleryViewModel that Koin's VIEW_MODEL definition builds, kept in the
 * activity's ViewModelStore under the default key, so fragments asking the activity's
 * ViewModelProvider for GalleryViewModel get the same instance.
 * Kind 3 is the rewarded-ad show after the loading dialog (adloader/AdDisplayManager.kt), joined
 * by the ad loader's owner.
 */
class ViewModelInitializer<T>(
    private val kind: Int,
    private val owner: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        return when (kind) {
            0, 1, 2 -> {
                (owner as ComponentActivity).getViewModel<GalleryViewModel>() as T
            }
            else -> Unit as T
        }
    }
}
