/*
 * Finishes a delete of the fragment's selected files on its views and view model. It drops each
 * selected path from favourites, shows the loading overlay and hands the bool list to updateFiles.
 * It can also publish removedFiles as the current files, then schedules a refresh. Last, it shows
 * a success toast and resets the deleting flag, the progress display and the shared ProgressState
 * counter.
 */
package app.ui.callbacks2

import android.util.Log
import android.view.View
import android.widget.Toast
import app.filemove.AppUtils
import app.folders.ProgressState
import app.binding.GalleryFragmentBaseBinding
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.navigation_fragments.NewCopiedFilesFragment
import kotlin.jvm.internal.Ref

/**
 * It touches views and calls requireContext, so it has to run on the main thread while the
 * fragment is attached; requireContext throws otherwise.
 */
inline fun NewCopiedFilesFragment.DeleteFilesCoroutine2(
    bool: List<FileModel>,
    showMessage: Ref.ObjectRef<Boolean>,
    removedFiles: List<FileModel>
) {

    Log.e("TAGm", "deleteFiles: ${viewModel.selectedFiles.size}")
    for (model in viewModel.selectedFiles) {
        viewModel.repo.removeFav(model.filePath.toString())

    }
    (binding as GalleryFragmentBaseBinding).clLoading.visibility = View.VISIBLE
    viewModel.updateFiles(bool)
    // Only an element that is exactly true publishes removedFiles.
    if (showMessage.element == true) viewModel.setCurrentFiles(removedFiles)
    refreshLater()

    // Replace any toast still on screen with the success message.
    val context = requireContext()
    AppUtils.currentToast?.cancel()
    val toast = Toast.makeText(context, R.string.deletion_success, Toast.LENGTH_SHORT)
    AppUtils.currentToast = toast
    toast.show()
    viewModel.showProgress.setValue(false)
    viewModel.isDeleting = false
    ProgressState.progress = 0
}
