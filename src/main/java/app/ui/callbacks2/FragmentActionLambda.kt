/*
 * Turns an integer code into one of the copied-files fragment's selection or toolbar actions, and
 * can be run as a function with no arguments. Code 0 cancels the selection and 1 goes back. Code 2
 * starts CopiedFilesToggleTask in the fragment's lifecycle scope. Code 3 opens the more-actions
 * sheet, 4 deletes, 5 trashes, and any other value shares. Codes 3 and above need at least one
 * selected file; with none they show the "no file selected" toast.
 */
package app.ui.callbacks2

import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.http.CodeNames
import app.filemove.AppUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.navigation_fragments.NewCopiedFilesFragment
import kotlinx.coroutines.launch

/**
 * The action is fixed by the type given at construction, so each action needs its own instance.
 */
class FragmentActionLambda(
    private val fragment: NewCopiedFilesFragment,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                // Cancellation is signalled before the adapter and the selection state are reset.
                fragment.viewModel.selectionCancelled.setValue(true)
                fragment.fileAdapter?.clearSelection(false)
                fragment.viewModel.isLoading.set(false)
                fragment.isNewFolder = false
                fragment.viewModel.selectionMode.setValue(false)
                // Clearing selectedFiles last leaves the list empty, so later actions with codes 3
                // and above will show the error toast.
                fragment.viewModel.selectedFiles.clear()
            }
            1 -> {
                fragment.onBackPress()
            }
            2 -> {
                // The task runs in lifecycleScope, so it is cancelled when the fragment's
                // lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    CopiedFilesToggleTask(fragment, null).invoke(this, null)
                }
            }
            3 -> {
                if (fragment.viewModel.selectedFiles.size > 0) {
                    // Posts a request with the title "More Actions" to sheetLive, which observers
                    // of that LiveData pick up.
                    CodeNames.postBottomSheet(true, "More Actions", fragment.viewModel.sheetLive)
                } else {
                    val popup = Toast.makeText(
                        fragment.requireContext(),
                        fragment.requireContext().getString(R.string.no_file_selected_error),
                        Toast.LENGTH_SHORT
                    )
                    // This cancel-and-replace step keeps only one toast on screen at a time; each
                    // branch below repeats it.
                    AppUtils.currentToast?.cancel()
                    AppUtils.currentToast = popup
                    AppUtils.currentToast?.show()
                }
            }
            4 -> {
                if (fragment.viewModel.selectedFiles.size > 0) {
                    // The whole selection goes to deleteFiles together with the fragment's
                    // intentSenderLauncher.
                    fragment.newActionUtils.deleteFiles(
                        fragment.viewModel.selectedFiles,
                        fragment.requireContext(),
                        fragment.intentSenderLauncher
                    )
                } else {
                    val popup = Toast.makeText(
                        fragment.requireContext(),
                        fragment.requireContext().getString(R.string.no_file_selected_error),
                        Toast.LENGTH_SHORT
                    )
                    AppUtils.currentToast?.cancel()
                    AppUtils.currentToast = popup
                    AppUtils.currentToast?.show()
                }
            }
            5 -> {
                // flagO is set before the selection check, so it becomes true even when nothing is
                // selected.
                fragment.viewModel.flagO = true
                if (fragment.viewModel.selectedFiles.size > 0) {
                    // API 30 and above goes through trashFiles with the intent sender; older
                    // versions use startFileOperation instead.
                    if (Build.VERSION.SDK_INT >= 30)
                    fragment.newActionUtils.trashFiles(
                        fragment.viewModel.selectedFiles,
                        fragment.requireContext(),
                        fragment.intentSenderLauncher
                    )
                    else
                        fragment.startFileOperation()

                } else {
                    val popup = Toast.makeText(
                        fragment.requireContext(),
                        fragment.requireContext().getString(R.string.no_file_selected_error),
                        Toast.LENGTH_SHORT
                    )
                    AppUtils.currentToast?.cancel()
                    AppUtils.currentToast = popup
                    AppUtils.currentToast?.show()
                }
            }
            else -> {
                if (fragment.viewModel.selectedFiles.size > 0) {
                    // Two or more files are shared together; exactly one file is shared by its own
                    // Uri.
                    if (fragment.viewModel.selectedFiles.size > 1)
                        fragment.viewModel.shareAll(fragment.requireContext())
                    else {
                        val fileUri = (fragment.viewModel.selectedFiles[0] as FileModel).fileUri
                        // A missing fileUri ends the action silently, with no toast.
                        if (fileUri != null) {
                            val uri = Uri.parse(fileUri)
                            if (uri != null)
                                fragment.viewModel.shareImage(
                                    fragment.requireContext(),
                                    uri
                                )
                        }
                    }
                } else {
                    val popup = Toast.makeText(
                        fragment.requireContext(),
                        fragment.requireContext().getString(R.string.no_file_selected_error),
                        Toast.LENGTH_SHORT
                    )
                    AppUtils.currentToast?.cancel()
                    AppUtils.currentToast = popup
                    AppUtils.currentToast?.show()
                }
            }
        }
    }
}
