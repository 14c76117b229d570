/*
 * Unhides the locked folder's selected files through the folder adapter, passing 0 as the third
 * argument. The trailing lambda hides the loading overlay, goes back, shows an unhidden toast and
 * resets ProgressState. Action 5 launches it on the IO dispatcher.
 */
package app.ui.callbacks2

import android.view.View
import android.widget.Toast
import app.binding.SheetLayoutBinding
import app.filemove.AppUtils
import app.folders.ProgressState
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.navigation_fragments.LockFolderFilesFragment

    suspend fun showNewAction(fragment: LockFolderFilesFragment) {
        fragment.folderAdapter.unhideFiles(fragment.viewModel.selectedFiles, fragment.requireContext(), 0) {
            (fragment.binding as SheetLayoutBinding).clLoading.visibility = View.GONE
            fragment.handleBackPress()
            AppUtils.currentToast?.cancel()
            AppUtils.currentToast  =
                Toast.makeText(fragment.requireContext(), R.string.unhidden, Toast.LENGTH_SHORT).also {
                    it.show()
                }
            ProgressState.progress = 0
        }
    }
