/*
 * Takes the file id from the imageList entry just before the previous position, then passes the
 * new list to the view model's updateFiles.
 */
package app.ui.callbacks2

import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyOfNewImageViewerFragment

fun updateCurrentId(
    fragment: CopyOfNewImageViewerFragment,
    it: List<Any?>?
) {
    if (fragment.folderName != "Private Folder" && fragment.folderName != "Favourite") {
        // A previousPosition of 0 or 1 both read index 0, and a null id becomes 0L.
        val prev = fragment.previousPosition - 1
        fragment.fileId = ((fragment.imageList[if (prev < 0) 0 else prev] as FileModel).id) ?: 0L
    }
    fragment.viewModel.updateFiles(it)
}
