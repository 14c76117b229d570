/*
 * Maps a number to one operation on a LockFolderFilesFragment, run when the object is called as a
 * function with no arguments. Ids 0 to 3 only touch the UI or view model: hide the ad, open the
 * PIN screen to change the PIN, go back, or leave selection mode. Id 4 runs the toggle task, and
 * id 5 unhides the selection on the IO dispatcher, both in the fragment's lifecycle scope. Ids 6
 * and 7 share the selection or show its info, and any other id asks for the delete sheet. Actions
 * that need a selection show the unable-to-get-uri toast when it is empty.
 */
package app.ui.callbacks2

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.binding.SheetLayoutBinding
import app.filemove.AppUtils
import app.http.CodeNames
import app.listeners.ViewUtils
import app.listeners.*
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.ReplaceFragmentModel
import com.syneza.newgalleryapp.ui.bottomsheetfragments.InfoFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.MoreActionFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.LockFolderFilesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * actionId is fixed when the object is built, so one instance always runs the same action.
 */
class LockFolderActionLambda(
    private val fragment: LockFolderFilesFragment,
    private val actionId: Int
) : () -> Unit {

    override fun invoke() {
        when (actionId) {
            0 -> {
                // Hide the ad container
                (fragment.binding as SheetLayoutBinding).flAd.hide()
            }
            1 -> {
                // Open the PIN screen
                fragment.viewModel.replaceFragment.value =
                    ReplaceFragmentModel(isReplace = true, type = "PinFragment", modifyPin = true)
            }
            2 -> {
                fragment.handleBackPress()
            }
            // Resets the adapter, loading flag, selection mode and selected list together, so none
            // is left in selection state.
            3 -> {
                // Leave selection mode
                fragment.viewModel.apply {
                    selectionCancelled.value = true
                    fragment.fileAdapter?.clearSelection(false)
                    isLoading.set(false)
                    fragment.selectionActive = false
                    selectionMode.value = false
                    selectedFiles.clear()
                }
            }
            4 -> {
                fragment.lifecycleScope.launch {
                    // The task gets the launched coroutine's scope, so it is cancelled along with
                    // the fragment's lifecycle.
                    LockFolderToggleTask(fragment, null).invoke(this, null)
                }
            }
            5 -> {
                if (fragment.viewModel.selectedFiles.size > 0) {
                    // The overlay, bar max and label are set here on the main thread before the IO
                    // launch, since views must not be touched from the IO dispatcher.
                    fragment.viewModel.isProcessing = true
                    Log.e(fragment.logTag, "listeners size selec: ${fragment.viewModel.selectedFiles.size}")
                    (fragment.binding as SheetLayoutBinding).clLoading.visibility = View.VISIBLE
                    (fragment.binding as SheetLayoutBinding).progressBar.max = fragment.viewModel.selectedFiles.size
                    (fragment.binding as SheetLayoutBinding).textView.text = fragment.resources.getString(R.string.unhide)
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        showNewAction(fragment)
                    }
                } else {
                    // Any earlier toast is cancelled first, so messages replace each other instead
                    // of queuing.
                    val toaster = fragment.requireContext().getString(R.string.unable_to_get_uri)
                    AppUtils.currentToast?.cancel()
                    AppUtils.currentToast =
                        Toast.makeText(fragment.requireContext(), toaster, Toast.LENGTH_SHORT).also {
                            it.show()
                        }
                }
            }
            6 -> {
                if (fragment.viewModel.selectedFiles.size > 0) {
                    // More than one file goes through shareAll; a single file is shared by its own
                    // URI, and a null fileUri shares nothing.
                    if (fragment.viewModel.selectedFiles.size > 1) {
                        fragment.viewModel.shareAll(fragment.requireContext())
                    } else {
                        fragment.viewModel.selectedFiles[0].fileUri?.let {
                            val uri = Uri.parse(it)
                            uri?.let { fragment.viewModel.shareImage(fragment.requireContext(), it) }
                        }
                    }
                } else {
                    val toaster = fragment.requireContext().getString(R.string.unable_to_get_uri)
                    AppUtils.currentToast?.cancel()
                    AppUtils.currentToast =
                        Toast.makeText(fragment.requireContext(), toaster, Toast.LENGTH_SHORT).also { it.show() }
                }
            }
            7 -> {
                if (fragment.viewModel.selectedFiles.size > 0) {
                    val currentActivity = fragment.requireActivity()
                    // The info sheet is built from MoreActionFragment's shared fileModel and
                    // isSingleFile, not from selectedFiles, so it shows whatever those fields last
                    // held.
                    AppUtils.currentBottomSheet = InfoFragment.newInstance(
                        file = MoreActionFragment.fileModel, isSingleFile = MoreActionFragment.isSingleFile
                    )
                    // isVisible is read on the instance just created, not on any sheet already on
                    // screen.
                    val isAdded = AppUtils.currentBottomSheet!!.isVisible
                    if (!isAdded) {
                        val fragmentTransaction = currentActivity.supportFragmentManager.beginTransaction()
                        AppUtils.currentBottomSheet?.show(fragmentTransaction, "InfoFragment")
                    }
                } else {
                    val toaster = fragment.requireContext().getString(R.string.unable_to_get_uri)
                    AppUtils.currentToast?.cancel()
                    AppUtils.currentToast =
                        Toast.makeText(fragment.requireContext(), toaster, Toast.LENGTH_SHORT).also {
                            it.show()
                        }
                }
            }
            else -> {
                if (fragment.viewModel.selectedFiles.size > 0) {
                    // Deletion is not started here; this only posts a Delete request with true to
                    // sheetLive.
                    CodeNames.postBottomSheet(true, "Delete", fragment.viewModel.sheetLive)
                } else {
                    val toaster = fragment.requireContext().getString(R.string.unable_to_get_uri)
                    AppUtils.currentToast?.cancel()
                    AppUtils.currentToast =
                        Toast.makeText(fragment.requireContext(), toaster, Toast.LENGTH_SHORT).also { it.show() }
                }
            }
        }
    }
}
