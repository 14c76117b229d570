package app.ui.lambdas

import androidx.lifecycle.Observer

/**
 * The one Observer the app registers on its LiveData: every kind hands the new value to [fn].
 * Kinds by caller: 3 repository lists (Fav/LockFilesObserver), 4 NewMainActivity, 8 copied files,
 * 9 folder files, 10 viewer, 12 settings, 13 albums tab, 14 pictures tab.
 */
class CallbackObserverAdapter(private val kind: Int, private val fn: Function1<*, *>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (fn as (Any?) -> Any?).invoke(value)
    }
}
