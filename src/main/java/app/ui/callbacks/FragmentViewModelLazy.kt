/*
 * Supplies a GalleryViewModel through Koin each time it is invoked, taking the store from
 * whichever owner storeProducer yields at that moment rather than at construction.
 */
package app.ui.callbacks

import org.koin.androidx.viewmodel.resolveViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.main.actions.GalleryViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

/**
 * Resolves the [GalleryViewModel] from the store of the produced owner,
 * using the fragment's creation extras and scope.
 */
class FragmentViewModelLazy(
    private val fragment: Fragment,
    private val storeProducer: () -> ViewModelStoreOwner
) : Function0<GalleryViewModel> {

    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): GalleryViewModel {
        val owner = storeProducer.invoke()
        val store = owner.viewModelStore
        val ext = fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        // The three nulls are key, qualifier and parameters, so the unqualified default definition
        // is resolved.
        return resolveViewModel(GalleryViewModel::class, store, null, ext, null, scope, null)
    }
}
