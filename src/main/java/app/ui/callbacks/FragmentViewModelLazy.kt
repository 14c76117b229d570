package app.ui.callbacks

import A5.B_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.main.actions.GalleryViewModel
import com.bumptech.glide.d_2

/**
 * Resolves the [GalleryViewModel] from the store of the produced owner,
 * using the fragment's creation extras and scope.
 */
class FragmentViewModelLazy(
    private val fragment: Fragment,
    private val storeProducer: () -> ViewModelStoreOwner
) : Function0<GalleryViewModel> {

    override operator fun invoke(): GalleryViewModel {
        // The producer runs on every call, so the store always belongs to whichever owner it
        // returns at that moment.
        val owner = storeProducer.invoke()
        val store = owner.viewModelStore
        val ext = fragment.defaultViewModelCreationExtras
        val scope = d_2.b0(fragment)
        return B_2.d0(GalleryViewModel::class, store, ext, null, scope, null)
    }
}
