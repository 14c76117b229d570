/*
 * Shows progress out of the selection size. When progress reaches that size, it finishes the run:
 * it reloads the folder data, shows a deleted toast, leaves selection mode and hides the loading
 * overlay. It sets views, so it must run on the main thread.
 */
package app.ui.callbacks2

import android.view.View
import android.widget.Toast
import app.binding.SheetLayoutBinding
import app.filemove.AppUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.navigation_fragments.LockFolderFilesFragment

    suspend fun deleteProgress(
        fragment: LockFolderFilesFragment,
        progress: Int
    ) {
        (fragment.binding as SheetLayoutBinding).textView2.text =
            "$progress / ${fragment.viewModel.selectedFiles.size}"
        (fragment.binding as SheetLayoutBinding).progressBar.progress = progress
        // Exact equality, e.g. 5 of 5; for 4 of 5 only the text and bar change.
        if (progress == fragment.viewModel.selectedFiles.size) {
            fragment.viewModel.loadData(fragment.requireContext(), false)
            AppUtils.currentToast?.cancel()
            AppUtils.currentToast =
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.resources.getString(R.string.deleted_successfully),
                    Toast.LENGTH_SHORT
                ).also { it.show() }
            fragment.fileAdapter?.clearSelection(false)
            fragment.viewModel.isLoading.set(false)
            fragment.selectionActive = false
            fragment.viewModel.selectionMode.value = false
            // Cleared after the size was read above; clearing it earlier would make the label and
            // check see zero.
            fragment.viewModel.selectedFiles.clear()
            (fragment.binding as SheetLayoutBinding).clLoading.visibility = View.GONE
            // Marks the operation done only after the selection and overlay are reset.
            fragment.viewModel.isOperationRunning = false
        }
    }
