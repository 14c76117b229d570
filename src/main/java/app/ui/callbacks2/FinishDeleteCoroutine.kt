/*
 * Runs on the main thread after every selected file was visited. It removes each selected path
 * from favourites and shows the loading overlay while the file list refreshes. It then shows a
 * deleted toast and resets the shared progress and the showProgress and isProcessing flags.
 * selectedFiles is read but not cleared.
 */
package app.ui.callbacks2

import android.util.Log
import android.view.View
import android.widget.Toast
import app.binding.SheetLayoutBinding
import app.filemove.AppUtils
import app.folders.ProgressState
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.navigation_fragments.LockFolderFilesFragment

    suspend fun finishDelete(fragment: LockFolderFilesFragment) {
        Log.e("TAGm", "deleteFiles: ${fragment.viewModel.selectedFiles.size}")
        for (item in fragment.viewModel.selectedFiles) {
            fragment.viewModel.repo.removeFav(item.filePath.toString())
        }
        (fragment.binding as SheetLayoutBinding).clLoading.visibility = View.VISIBLE
        fragment.refreshFiles()
        AppUtils.currentToast?.cancel()
        AppUtils.currentToast =
            Toast.makeText(fragment.requireContext(), R.string.deleted_successfully, Toast.LENGTH_SHORT).also {
                it.show()
            }
        ProgressState.progress = 0
        fragment.viewModel.showProgress.value = false
        fragment.viewModel.isProcessing = false
    }
