/*
 * Carries out the folder-files screen's toolbar and menu actions, one per actionId, against the
 * fragment and its view model. Most actions work on viewModel.selectedFiles and show the
 * NoFileSelected toast when that list is empty. Bottom sheets are requested by posting a label
 * such as "Filter", "Sort" or "More Actions2" into viewModel.sheetLive with
 * CodeNames.postBottomSheet. Toasts share the AppUtils.currentToast slot, so a new one cancels the
 * previous one. Ids 0 to 10 each have a branch, and any other id refreshes the ad banner.
 */
package app.ui.callbacks2

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import analytics.Analytics
import app.binding.GalleryFragmentBaseBinding
import app.filemove.AnalyticsEvent
import app.filemove.AppUtils
import app.http.CodeNames
import app.listeners.*
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.navigation_fragments.NewFolderFilesFragment
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * A no-argument callback bound to one fragment and one fixed actionId. The click handler can
 * invoke it directly, with no further parameters.
 */
class NewFolderFilesAction(
    val fragment: NewFolderFilesFragment, val actionId: Int
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * All eleven numbered branches and else call the same performAction, which reads actionId
     * again to decide what to do.
     */
    override fun invoke() {
        when (actionId) {
            0 -> performAction()
            1 -> performAction()
            2 -> performAction()
            3 -> performAction()
            4 -> performAction()
            5 -> performAction()
            6 -> performAction()
            7 -> performAction()
            8 -> performAction()
            9 -> performAction()
            10 -> performAction()
            else -> performAction()
        }
    }

    fun performAction() {
        when (actionId) {
            0 -> {
                // Hiding files requires a vault pin or pattern to be set
                val pin = AppUtils.getString(fragment.requireContext(), "key_vault_lock_pin")
                val pattern = AppUtils.getString(fragment.requireContext(), "key_vault_lock_pattern")
                // isNullOrEmpty treats a missing value and an empty stored value alike. The toast
                // appears only when neither a pin nor a pattern is stored.
                if (pin.isNullOrEmpty() && pattern.isNullOrEmpty()) {
                    val context = fragment.requireContext()
                    val message = fragment.requireContext().getString(R.string.setscreenLock)
                    AppUtils.currentToast?.cancel()
                    val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                    AppUtils.currentToast = toast
                    toast?.show()
                } else {
                    // This flag is set before the selection check, so it stays true even when the
                    // NoFileSelected toast is shown instead.
                    fragment.viewModel.reloadOnResult = true
                    if (fragment.viewModel.selectedFiles.size > 0) {
                        // On API 30 (Build.VERSION_CODES.R) and above, the selection goes to
                        // newActionUtils.trashFiles with the fragment's intentSenderLauncher. On
                        // older versions this branch only calls loadFolderFiles.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                            fragment.newActionUtils.trashFiles(
                                fragment.viewModel.selectedFiles,
                                fragment.requireContext(),
                                fragment.intentSenderLauncher
                            )

                        } else {
                            fragment.loadFolderFiles()
                        }

                    } else {
                        val context = fragment.requireContext()
                        val message = fragment.requireContext().getString(R.string.NoFileSelected)
                        AppUtils.currentToast?.cancel()
                        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                        AppUtils.currentToast = toast
                        toast?.show()
                    }
                }

            }

            1 -> {
                if (fragment.viewModel.selectedFiles.size > 0) {
                    // With two or more files, shareAll sends the whole selection. With exactly
                    // one, its fileUri string is parsed and shared alone; a null fileUri shares
                    // nothing. The cast to FileModel throws if the first element is another type.
                    if (fragment.viewModel.selectedFiles.size > 1) {

                        fragment.viewModel.shareAll(fragment.requireContext())
                    } else {
                        (fragment.viewModel.selectedFiles[0] as FileModel).fileUri?.let { uri ->
                            Uri.parse(uri)?.let { path ->
                                fragment.viewModel.shareImage(
                                    fragment.requireContext(),
                                    path
                                )
                            }
                        }
                    }
                } else {
                    val context = fragment.requireContext()
                    val message = fragment.requireContext().getString(R.string.NoFileSelected)
                    AppUtils.currentToast?.cancel()
                    val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                    AppUtils.currentToast = toast
                    toast?.show()
                }

            }

            2 -> {
                // Id 2 hands control to the fragment's own back handling.
                fragment.handleBackPress()
            }

            3 -> {
                // Cancelling selection signals selectionCancelled, clears the adapter's marks,
                // stops loading, turns off refresh and leaves selection mode. The selectedFiles
                // list is emptied last.
                fragment.viewModel.selectionCancelled.value = true
                fragment.adapter?.clearSelection(false)
                fragment.viewModel.isLoading.set(false)
                fragment.shouldRefresh = false
                fragment.viewModel.selectionMode.setValue(false)
                fragment.viewModel.selectedFiles.clear()
            }

            4 -> {
                // Id 4 runs FolderFilesToggleTask in the fragment's lifecycleScope, so the task is
                // cancelled when that lifecycle is destroyed. The cast lets the task object serve
                // as the suspend block.
                fragment.lifecycleScope.launch(
                    block = FolderFilesToggleTask(fragment, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                )
            }

            5 -> {
                // Id 5 starts the system still-image camera with startActivity, so no result comes
                // back to this screen.
                val intent = Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)
                fragment.startActivity(intent)
            }

            6 -> {
                // The analytics event is logged only while the fragment has a context.
                // isFolderFilter is set before the "Filter" sheet is posted.
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.ALBUMS_FILTER_PRESS) }
                fragment.viewModel.isFolderFilter = true
                CodeNames.postBottomSheet(true, "Filter", fragment.viewModel.sheetLive)
            }

            7 -> {
                // Sorting needs no selection, so "Sort" is posted without checking selectedFiles.
                CodeNames.postBottomSheet(true, "Sort", fragment.viewModel.sheetLive)
            }

            8 -> {
                if (fragment.viewModel.selectedFiles.size > 0) {
                    // The "More Actions2" sheet opens only when at least one file is selected.
                    CodeNames.postBottomSheet(true, "More Actions2", fragment.viewModel.sheetLive)
                } else {
                    val context = fragment.requireContext()
                    val message = fragment.requireContext().getString(R.string.NoFileSelected)
                    AppUtils.currentToast?.cancel()
                    val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                    AppUtils.currentToast = toast
                    toast?.show()
                }
            }

            9 -> {
                if (fragment.viewModel.selectedFiles.size > 0) {
                    // Deletion goes to newActionUtils.deleteFiles with the same launcher, with no
                    // vault check and no API-level split.
                    fragment.newActionUtils.deleteFiles(
                        fragment.viewModel.selectedFiles, fragment.requireContext(), fragment.intentSenderLauncher
                    )

                } else {
                    val context = fragment.requireContext()
                    val message = fragment.requireContext().getString(R.string.NoFileSelected)
                    AppUtils.currentToast?.cancel()
                    val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                    AppUtils.currentToast = toast
                    toast?.show()
                }
            }


            10 -> {
                // Id 10 casts the binding to GalleryFragmentBaseBinding, which throws
                // ClassCastException for any other binding type.
                with(fragment.binding as GalleryFragmentBaseBinding) {
                    flAd.hide()
                }
            }

            else -> {

                // Ids above 10 or below 0 all refresh the ad banner.
                fragment.refreshAdBanner()
            }
        }
    }


}
