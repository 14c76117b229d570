package app.ui.callbacks2

import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.navigation_fragments.NewImageViewerFragment

/**
 * MediaScanListener2 mode 1, on Main once the deleted file's scan completes: the full list without
 * the removed entry goes back to the view model, whose observer refills the viewer's pager.
 */
fun ScanRefreshCoroutine(
    viewerFragment: NewImageViewerFragment,
    likedFileModelList: List<FileModel>,
    likedFileModelToRemove: List<FileModel>
) {
    viewerFragment.viewModel.updateFiles(likedFileModelList)
}
