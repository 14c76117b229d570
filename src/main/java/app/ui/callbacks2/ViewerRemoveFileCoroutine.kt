/*
 * Copies the view model's file list, removes the current fileModel (the first equal entry, if
 * any), and reloads the viewer with that copy on the main thread.
 */
package app.ui.callbacks2

import com.syneza.newgalleryapp.ui.navigation_fragments.CopyOfNewImageViewerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun viewerRemoveFileCoroutine(
    fragment: CopyOfNewImageViewerFragment,
) {

    val selected = fragment.viewModel.fileList.toMutableList()

    selected.remove(fragment.fileModel)

    withContext(Dispatchers.Main) {

        newImageListLoader(fragment, selected)

    }
}
