/*
 * Removes the viewer's current item from lock, media and favourite bookkeeping, then passes
 * updated list copies to main-thread callbacks. Both lists are copied before any change. An image
 * or video counter is lowered depending on the file type, and a favourite is dropped from its list
 * together with its old index. CurrentIdUpdater then DeleteCompletion run in that order on
 * Dispatchers.Main. Any Exception thrown inside the try goes to ShowErrorToastCoroutine instead.
 */
package app.ui.callbacks2

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.View
import app.binding.ViewerBaseBinding
import com.bumptech.glide.d_2
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyOfNewImageViewerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Deletes the current file, updates the counters and lists, and shows an error toast on failure.
suspend fun CopyOfNewImageViewerFragment.deleteFiles() {
    if (fileModel == null) {
        Log.e(logTag, "deleteFiles: current item is null")
        return
    }

    // Shallow copies, so removing items below does not change the ViewModel's own lists.
    val newList = ArrayList(viewModel.getFilesList())
    val oldList = ArrayList(viewModel.getFavList())
    viewModel.isDeleting = true
    try {
        if (fileModel?.isLocked() == true) {
            viewModel.mainRepo.removeFromLock(fileModel?.filePath.toString())
        }
        // The ContentResolver delete runs only up to API 29 (Q), matching the row by its
        // MediaStore _ID.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            requireContext().contentResolver.delete(
                Uri.parse(fileModel?.fileUri),
                "${MediaStore.Images.Media._ID} = ?",
                arrayOf(fileModel?.id.toString()),
            )
        }

        // Only fileType "1" counts as an image. Any other value, null included, lowers the video
        // count.
        if (fileModel?.fileType == "1") {
            (binding as ViewerBaseBinding).tvSetAs.visibility = View.VISIBLE
            // The stored count minus one goes to both the field and storage under the same key.
            imageCount = d_2.Z(requireContext(), "key_img_count") - 1
            d_2.D0(requireContext(), imageCount, "key_img_count")

            viewModel.imageCountLiveData.i(imageCount)
        } else {
            videoCount = d_2.Z(requireContext(), "key_vid_count") - 1
            d_2.D0(requireContext(), videoCount, "key_vid_count")
            viewModel.videoCountLiveData.i(videoCount)
        }
        var favPos = 0
        if (viewModel.mainRepo.getFavFile(fileModel?.filePath.toString())) {
            // favPos stays 0 for non-favourites. If fileModel is missing from oldList, indexOf
            // gives -1.
            favPos = oldList.indexOf(fileModel)
            viewModel.mainRepo.removeFav(fileModel?.filePath.toString())
            oldList.remove(fileModel)
            withContext(Dispatchers.Main, ImageListUpdater(this@deleteFiles, oldList, favPos))
        }

        newList.remove(fileModel)

        withContext(Dispatchers.Main, CurrentIdUpdater(this@deleteFiles, newList))
        withContext(Dispatchers.Main, DeleteCompletion(this@deleteFiles))
        Log.e(logTag, "deleteFiles pos: $previousPosition ")
    } catch (e: Exception) {
        withContext(Dispatchers.Main, ShowErrorToastCoroutine(e, this@deleteFiles))
    }
}
