package app.albums.callbacks

import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Pictures tab's "move the selection to the vault" job (NewPicturesFragment.startLoading launches it on IO):
 * hands the selection to ActionUtilsCoroutine, whose per-file progress updates the lists. The last argument is the
 * place the call leaves for a continuation; nothing is passed there.
 */
fun SelectedItemsTask(
    fragment: NewPicturesFragment,
    files: ArrayList<*>,
    dates: ArrayList<*>,
    @Suppress("UNUSED_PARAMETER") unused: Any?
): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.Main) { ActionUtilsCoroutine(fragment, files, dates).execute() }
}
