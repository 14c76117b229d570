/*
 * Handles one file of a batch move by its 1-based index into the view model's selection: it
 * advances the progress text and bar, drops the file from the caller's list, lowers the stored
 * image or video count and removes a favorite. When index equals the selection size, it also
 * finishes the batch with a toast, resets selection and loading state, and refreshes files and
 * dates.
 */
package app.albums.callbacks

import android.util.Log
import android.view.View
import android.widget.Toast
import app.filemove.AppUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment
import app.binding.GalleryBinding
import app.filemove.AppUtils.currentToast

/**
 * index must lie in 1..viewModel.selectedFiles.size, since each call reads selectedFiles[index -
 * 1] several times; the call whose index equals the size ends the batch.
 */
class RemoveItemCoroutine(
    private val fragment: NewPicturesFragment,
    private val index: Int,
    private val selectedFiles: MutableList<Any?>,
    private val selectedDates: List<Any?>
) {
    fun execute() {
        val b = fragment.binding as GalleryBinding
        // Shows progress as index over total; e.g. index 3 of 10 gives "3 / 10" and bar progress
        // 3.
        val removePosition = "$index" + " / " + fragment.viewModel.selectedFiles.size

        b.countText.text = removePosition
        b.loadingBar.progress = index

        try {
            // Remove When Move To Lock done
            selectedFiles.remove(fragment.viewModel.selectedFiles[index - 1])
        }catch (e: Exception) {
            Log.e("TException::-", "$e")
        }

        when {
            (fragment.viewModel.selectedFiles[index - 1] as FileModel).fileType == "1" -> {
                // The stored count is read, lowered by one and written back, e.g. 42 becomes 41;
                // spareCounter, and sortMode for videos, hold the new value.
                fragment.spareCounter = AppUtils.getInt(fragment.requireContext(), "key_img_count") - 1
                fragment.viewModel.imageCount.set(
                    fragment.spareCounter
                )
                AppUtils.putInt(fragment.requireContext(), fragment.spareCounter, "key_img_count")

            }

            (fragment.viewModel.selectedFiles[index - 1] as FileModel).fileType == "3" -> {
                fragment.sortMode = AppUtils.getInt(fragment.requireContext(), "key_vid_count") - 1
                fragment.viewModel.videoCount.set(
                    fragment.sortMode
                )
                AppUtils.putInt(fragment.requireContext(), fragment.sortMode, "key_vid_count")

            }

        }

        if ((fragment.viewModel.selectedFiles[index - 1] as FileModel).favorite) {
            Log.e("NewPicturesFragment", "moveToLock: ${fragment.viewModel.selectedFiles[index - 1]}")
            Log.e(
                "NewPicturesFragment",
                "moveToLock: favvv ${AppUtils.stripAndroidDataPath((fragment.viewModel.selectedFiles[index - 1] as FileModel).filePath.toString())}")
            fragment.viewModel.repo.removeFav((fragment.viewModel.selectedFiles[index - 1] as FileModel).filePath.toString())
        }

        if (index == fragment.viewModel.selectedFiles.size) {
            val context = fragment.requireContext()
            val message = fragment.resources.getString(R.string.Files_moved)
            currentToast?.cancel()
            val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            currentToast = toast
            toast.show()
            fragment.viewModel.moveCompleted.value = true
            fragment.viewModel.restartPending = false
            fragment.pictureAdapter?.clearSelection(false)
            fragment.viewModel.isLoading.set(false)
            fragment.isFirstLoad = false
            fragment.viewModel.selectionMode.setValue(false)
            // Cleared last, after every read of selectedFiles[index - 1] in this call; clearing
            // earlier would break those reads.
            fragment.viewModel.selectedFiles.clear()
            b.clLoading.visibility = View.GONE
            // The caller's list, minus the files removed along the way, and the given dates are
            // passed on for the refresh.
            fragment.viewModel.refreshFiles(selectedFiles)
            fragment.viewModel.refreshDates(selectedDates)
        }
    }
}
