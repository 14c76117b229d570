/*
 * Finishes a delete pass on the main thread. It removes the selected paths from favourites and
 * publishes the reduced file list. It then shows a short toast, resets the progress counter,
 * selection mode and deleting flag, and navigates back to MainFragment when little or nothing is
 * left.
 */
package app.ui.callbacks2

import android.util.Log
import android.widget.Toast
import app.binding.GalleryFragmentBaseBinding
import app.filemove.AppUtils
import app.folders.ProgressState
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.ReplaceFragmentModel
import com.syneza.newgalleryapp.ui.navigation_fragments.NewFolderFilesFragment
import kotlin.jvm.internal.Ref

class NewFolderDeleteFiles(
    val fragment: NewFolderFilesFragment,
    val files: List<FileModel>,
    val confirmFlag: Ref.ObjectRef<Boolean>,
    val remainingFiles: List<FileModel>
) {
    fun run(): Unit {
        Log.e("TAGm", "deleteFiles: " + fragment.viewModel.selectedFiles.size)
        for (file in fragment.viewModel.selectedFiles) {
            // Runs for every selected file, including favourites that failed to delete earlier.
            fragment.viewModel.repo.removeFav(file.filePath.toString())
        }
        (fragment.binding as GalleryFragmentBaseBinding).emptyLayout.visibility = 0
        fragment.viewModel.updateFiles(files)
        if (confirmFlag.element == true) {
            fragment.viewModel.setCurrentFiles(remainingFiles)
        }
        // Schedules a back press through the fragment; the view-model updates below still run
        // right away.
        fragment.postBackPressDelayed()
        val ctx = fragment.requireContext()
        // Cancels the previous shared toast first, so repeated deletes do not queue several
        // messages; duration 0 is Toast.LENGTH_SHORT.
        AppUtils.currentToast?.cancel()
        AppUtils.currentToast = Toast.makeText(ctx, R.string.delete_prog, 0)
        AppUtils.currentToast?.show()
        ProgressState.count = 0
        fragment.viewModel.selectionMode.value = false
        fragment.viewModel.isDeleting = false
        Log.e(fragment.logTag, "deleteFiles--: " + fragment.itemList.size)
        // Either condition alone triggers the switch; with an empty itemList or exactly one
        // remaining file, the same ReplaceFragmentModel is posted, and posting it twice sets the
        // same value.
        if (fragment.itemList.size == 0) {
            fragment.viewModel.replaceFragment.value = ReplaceFragmentModel(true, "MainFragment")
        }
        if (remainingFiles.size == 1) {
            fragment.viewModel.replaceFragment.value = ReplaceFragmentModel(true, "MainFragment")
        }
    }
}
