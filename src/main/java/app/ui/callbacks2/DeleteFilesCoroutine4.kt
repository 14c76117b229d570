/*
 * Removes the viewer's current file from the list returned by getOldFiles, deletes it through the
 * content resolver on Android 10 and below, and then asks the media scanner to rescan the file's
 * URI. The scan callback, MediaScanListener2 in mode 1, receives the trimmed list and the removed
 * entries and continues the refresh on the main thread. The viewModel's fileOperationInProgress
 * flag is raised while this function runs.
 */
package app.ui.callbacks2

import android.media.MediaScannerConnection
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.core.net.toUri
import com.syneza.newgalleryapp.ui.navigation_fragments.NewImageViewerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteFilesCoroutine4(viewerFragment: NewImageViewerFragment) {
    val likedFileModelList = viewerFragment.viewModel.getOldFiles().toMutableList()
    // Matching is by filePath, so this holds every list entry with the viewer's path; if none
    // match, each [0] below throws inside its try and is caught there.
    val likedFileModelToRemove = likedFileModelList.filter { viewerFragment.fileModel?.filePath == it.filePath }
    viewerFragment.viewModel.fileOperationInProgress = true
    try {
        Log.e(
            "NewImageViewerFragment",
            "deleteFiles: del Fl-- " + likedFileModelToRemove[0].filePath
        )

        // On newer releases the direct delete is skipped here.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            viewerFragment.requireContext().contentResolver.delete(
                likedFileModelToRemove[0].fileUri?.toUri()!!,
                MediaStore.MediaColumns._ID + " = ?", arrayOf(
                    likedFileModelToRemove[0].id.toString()
                )
            )

        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            viewerFragment.showExceptionToast(e)
        }
    }
    try {
        if (likedFileModelToRemove[0].favorite) {
            withContext(Dispatchers.Main) {
                ImageViewerRefreshTask(viewerFragment, null).invoke(this, null)
            }
        }
        likedFileModelList.remove(likedFileModelToRemove[0])

    } catch (e: Exception) {
        Log.e(
            "NewImageViewerFragment",
            "deleteFiles: " + e.message
        )
    }
    val context = viewerFragment.context // Get the context here
    MediaScannerConnection.scanFile(
        context, viewerFragment.fileModel?.let { arrayOf(it.fileUri) }, null, MediaScanListener2(
            1,
            viewerFragment,
            likedFileModelList,
            likedFileModelToRemove
        )
    )
    // scanFile returns at once, so the flag drops before the scan callback runs.
    viewerFragment.viewModel.fileOperationInProgress = false


}
