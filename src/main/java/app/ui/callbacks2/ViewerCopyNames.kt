package app.ui.callbacks2

import app.gallery.ui.ImageViewerAdapter
import app.main.actions.GalleryViewModel
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyOfNewImageViewerFragment

/*
 * The names the older viewer's helpers in this package call on CopyOfNewImageViewerFragment and
 * its GalleryViewModel. A field that is private in the fragment is read through the fragment's
 * internal accessor; a name that stands for a member under another name hands on to that member.
 */

internal var CopyOfNewImageViewerFragment.folderName: String?
    get() = viewerFolderName
    set(value) { viewerFolderName = value }
internal var CopyOfNewImageViewerFragment.fileId: Long
    get() = viewerFileId
    set(value) { viewerFileId = value }
internal var CopyOfNewImageViewerFragment.folderId: Long
    get() = viewerFolderId
    set(value) { viewerFolderId = value }
internal var CopyOfNewImageViewerFragment.previousPosition: Int
    get() = viewerPreviousPosition
    set(value) { viewerPreviousPosition = value }
internal val CopyOfNewImageViewerFragment.logTag: String get() = viewerLogTag
internal val CopyOfNewImageViewerFragment.LOG_FALG: String get() = viewerLogTag
// Never null: the list starts empty, and the fragment and the helpers set it from DataModel.file.
internal var CopyOfNewImageViewerFragment.imageList: List<FileModel>
    get() = viewerImageList!!
    set(value) { viewerImageList = value }
// A missing filter-type argument leaves the field's empty start value.
internal var CopyOfNewImageViewerFragment.pendingText: String?
    get() = viewerPendingText
    set(value) { viewerPendingText = value ?: "" }
internal val CopyOfNewImageViewerFragment.imageViewerAdapter: ImageViewerAdapter
    get() = imagerViewAdapter

// DataModelObserver's callback is kotlin's Function1; it is handed the fragment's image list (a
// List, as DataModel.file is) as the MutableList it is declared with.
internal typealias ResultCallback<T> = (T) -> Unit
internal operator fun ResultCallback<MutableList<FileModel>>.invoke(list: List<FileModel>) =
    invoke(list as MutableList<FileModel>)

// The viewer's favourites are the view model's current files.
internal val GalleryViewModel.fileList: List<FileModel> get() = getCurrentFiles()
internal fun GalleryViewModel.setProcessing(value: Boolean) {
    isProcessing = value
}
internal fun GalleryViewModel.updateFiles(newList: List<Any?>?) =
    updateFiles(newList as List<FileModel>)
internal fun GalleryViewModel.setCurrentFiles(newList: List<Any?>) =
    setCurrentFiles(newList as List<FileModel>)

// NewImageListLoader's body: the list becomes the view model's current files.
internal fun newImageListLoader(fragment: CopyOfNewImageViewerFragment, images: List<FileModel>) =
    fragment.viewModel.setCurrentFiles(images)
