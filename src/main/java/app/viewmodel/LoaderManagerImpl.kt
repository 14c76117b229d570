/*
 * Creates a loader manager tied to an optional lifecycle owner and a ViewModelStore, and gives it
 * a debug description naming the owner's class and identity hash.
 */
package app.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class LoaderManagerImpl(
    val owner: LifecycleOwner?,
    store: ViewModelStore
) : LoaderManager() {

    init {
        // Gets or creates the LoaderViewModel in the store through its factory; the instance is
        // not kept here.
        ViewModelProvider(store, LoaderViewModel.FACTORY).get(LoaderViewModel::class.java)
    }

    override fun toString(): String {
        val sb = StringBuilder(128)
        sb.append("LoaderManager{")
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append(" in ")
        if (owner == null) {
            sb.append("null")
        } else {
            var simpleName = owner.javaClass.simpleName
            if (simpleName.length <= 0) {
                // Anonymous classes have no simple name, so fall back to the last part of the full name
                simpleName = owner.javaClass.name
                val lastIndexOf = simpleName.lastIndexOf('.')
                // A name with no dot, or one only at index 0, is kept whole; otherwise app.Outer$1
                // becomes Outer$1.
                if (lastIndexOf > 0) {
                    simpleName = simpleName.substring(lastIndexOf + 1)
                }
            }
            sb.append(simpleName)
            sb.append('{')
            sb.append(Integer.toHexString(System.identityHashCode(owner)))
        }
        sb.append("}}")
        return sb.toString()
    }
}
