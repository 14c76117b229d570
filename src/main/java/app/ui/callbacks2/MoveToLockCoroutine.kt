/*
 * Reports progress as each selected file is moved to the lock, where position is 1-based in
 * viewModel.selectedFiles. Each call updates the progress, removes that file from the caller's
 * list and lowers the stored image or video count. The call for the last position also shows a
 * toast, resets selection and loading state, and hands the remaining list to updateFiles.
 */
package app.ui.callbacks2

import android.util.Log
import android.view.View
import android.widget.Toast
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.navigation_fragments.NewFolderFilesFragment
import app.binding.GalleryFragmentBaseBinding
import app.filemove.AppUtils

suspend fun NewFolderFilesFragment.moveToLock(
    position: Int,
    selectedFiles: MutableList<FileModel>
) {
    val binding = binding as GalleryFragmentBaseBinding
    // With 3 of 5 files done, this shows "3 / 5" and sets the bar to 3.
    binding.sizeText.text = "$position / ${viewModel.selectedFiles.size}"
    binding.loadingProgress.progress = position
    Log.e(logTag, "moveToLock--: $position --- ${viewModel.selectedFiles}")
    // position - 1 turns the 1-based progress into an index, so position 1 removes the first
    // selected file.
    selectedFiles.remove(viewModel.selectedFiles[position - 1])
    if (viewModel.repo.getFavFile(viewModel.selectedFiles[position - 1].filePath!!)) {
        Log.e(logTag, "fave fte: ")
    }
    // Type "1" lowers the image counter and "3" the video counter, and the new value goes to the
    // view model and back to AppUtils under the same key.
    if (viewModel.selectedFiles[position - 1].fileType == "1") {
        imgCount = AppUtils.getInt(requireContext(), "key_img_count") - 1
        viewModel.imageCount.set(imgCount)
        AppUtils.putInt(requireContext(), imgCount, "key_img_count")
    } else if (viewModel.selectedFiles[position - 1].fileType == "3") {
        vidCount = AppUtils.getInt(requireContext(), "key_vid_count") - 1
        viewModel.videoCount.set(vidCount)
        AppUtils.putInt(requireContext(), vidCount, "key_vid_count")
    }
    if (position == viewModel.selectedFiles.size) {
        val context = requireContext()
        val message = resources.getString(R.string.files_moved_to_lock)
        // Only one toast is shown at a time
        AppUtils.currentToast?.cancel()
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        AppUtils.currentToast = toast
        toast?.show()
        adapter?.clearSelection(false)
        viewModel.isLoading.set(false)
        isDataLoaded = false
        viewModel.selectionMode.postValue(false)
        viewModel.selectedFiles.clear()
        binding.emptyLayout.visibility = View.GONE
        viewModel.flagT = false
        viewModel.updateFiles(selectedFiles)
    }
}
