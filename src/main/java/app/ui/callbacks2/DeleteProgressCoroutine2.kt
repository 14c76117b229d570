/*
 * Applies one step of delete progress to the fragment's UI and stored counters, for a 1-based
 * index into selectedFiles. It shows "index / total" and moves the progress bar. It removes the
 * matching file from the supplied list and lowers the stored image or video count according to the
 * file's type. When the index reaches the selection size, it finishes the run: it shows a success
 * toast, clears the selection and loading state, hides the loading panel and passes the list to
 * the view model.
 */
package app.ui.callbacks2

import android.view.View
import android.widget.Toast
import app.binding.GalleryFragmentBaseBinding
import app.filemove.AppUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.navigation_fragments.NewCopiedFilesFragment

class DeleteProgressCoroutine2(
    private val fragment: NewCopiedFilesFragment,
    private val index: Int,
    private val fileList: MutableList<FileModel>
) {
    fun run() {
        (fragment.binding as GalleryFragmentBaseBinding).run {
            sizeText.text =
                "${index} / ${fragment.viewModel.selectedFiles.size}"
            loadingProgress.setProgress(index)

            // The index is 1-based, so index - 1 picks the file; an index of 0 or one above the
            // selection size throws.
            fileList.remove(fragment.viewModel.selectedFiles[index - 1])
            if (fragment.viewModel.selectedFiles[index - 1].fileType == "1") {
                // A read-decrement-write of the stored value: a stored 10 becomes 9, which is kept
                // in itemCount, mirrored into imageCount and saved back.
                fragment.itemCount =
                    AppUtils.getInt(
                        fragment.requireContext(),
                        "key_img_count"
                    ) - 1
                fragment.viewModel.imageCount.set(
                    fragment.itemCount
                )
                AppUtils.putInt(fragment.requireContext(), fragment.itemCount, "key_img_count")
            } else if (fragment.viewModel.selectedFiles[index - 1].fileType == "3") {
                // The video count goes through the sortMode field in the same way, and the result
                // is mirrored into videoCount.
                fragment.sortMode =
                    AppUtils.getInt(
                        fragment.requireContext(),
                        "key_vid_count"
                    ) - 1
                fragment.viewModel.videoCount.set(
                    fragment.sortMode
                )
                AppUtils.putInt(fragment.requireContext(), fragment.sortMode, "key_vid_count")
            }

            // Only the last step finishes the run; it clears selectedFiles, so later calls with an
            // index would no longer find their file.
            if (index == fragment.viewModel.selectedFiles.size) {
                val popup = Toast.makeText(
                    fragment.requireContext(),
                    fragment.resources.getString(R.string.deleted_success),
                    Toast.LENGTH_SHORT
                )
                // Any earlier toast is cancelled before the new one replaces it in the shared
                // slot, so toasts never stack.
                AppUtils.currentToast?.cancel()
                AppUtils.currentToast = popup
                AppUtils.currentToast?.show()

                fragment.fileAdapter?.clearSelection(false)
                fragment.viewModel.isLoading.set(false)
                fragment.isNewFolder = false // Handle new folder flag
                fragment.viewModel.selectionMode.setValue(false)
                fragment.viewModel.selectedFiles.clear()

                clLoading.visibility = View.GONE
                fragment.viewModel.flagT = false
                // The list handed to the view model already has every selected file removed, one
                // file per call.
                fragment.viewModel.updateFiles(fileList)
            }
        }
    }
}
