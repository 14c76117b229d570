/*
 * Stores the new list in the view model and, only for the Favourite folder, takes the file id from
 * the entry just before previousPosition.
 */
package app.ui.callbacks2

import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyOfNewImageViewerFragment

fun updateImageList(fragment: CopyOfNewImageViewerFragment, it: List<Any>, previousPosition: Int) {
    fragment.viewModel.setCurrentFiles(it)
    if (fragment.folderName == "Favourite") {
        // A prev of -1 falls back to index 0, and a null id becomes 0L.
        val prev = previousPosition - 1
        fragment.fileId = if (prev < 0) {
            ((it[0] as FileModel).id) ?: 0L
        } else {
            ((it[prev] as FileModel).id) ?: 0L
        }
    }
}
