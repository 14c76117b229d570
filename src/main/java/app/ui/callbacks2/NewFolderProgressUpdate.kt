/*
 * Draws deletion progress on the fragment's loading bar and count label, for example "2 / 5" with
 * the bar at 2 of 5 when progress is 2 and five files are selected.
 */
package app.ui.callbacks2

import app.binding.GalleryFragmentBaseBinding
import com.syneza.newgalleryapp.ui.navigation_fragments.NewFolderFilesFragment

class NewFolderProgressUpdate(
    val fragment: NewFolderFilesFragment,
    val progress: Int
) {
    /**
     * The bar's max is reset on each call from the current selection size, so the bar follows the
     * selection even if it changes while deleting.
     */
    fun update(): Unit {
        (fragment.binding as GalleryFragmentBaseBinding).emptyLayout.visibility = 0
        (fragment.binding as GalleryFragmentBaseBinding).sizeText.text = progress.toString() + " / " + fragment.viewModel.selectedFiles.size
        (fragment.binding as GalleryFragmentBaseBinding).loadingProgress.max = fragment.viewModel.selectedFiles.size
        (fragment.binding as GalleryFragmentBaseBinding).loadingProgress.progress = progress
    }
}
