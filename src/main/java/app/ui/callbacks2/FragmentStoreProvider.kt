package app.ui.callbacks2

import androidx.fragment.app.Fragment

/**
 * storeType 0 yields the activity's viewModelStore; any other value its view-model factory. requireActivity
 * throws if the fragment is detached.
 */
class FragmentStoreProvider(val fragment: Fragment, val storeType: Int) : () -> Any {
    override fun invoke(): Any {
        return when(this.storeType){
            0->{
                this.fragment.requireActivity().viewModelStore
            }else->{
                this.fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
