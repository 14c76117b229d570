/*
 * Runs one entry of the more-actions bottom sheet: each MoreActionLambda pairs the
 * MoreActionFragment with an action id, and perform() picks the behaviour by that id. Ids 0 and 1
 * put the view model into move or copy mode and ask it to replace the screen with
 * "CopyMoveFragment", 2 renames, 3 posts a fragment result, 4 opens a details sheet and any other
 * id shares. Branches read the selection from the companion fields MoreActionFragment.fileModel
 * and isSingleFile, so these must be set before the lambda runs.
 */
package app.ui.callbacks

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StatFs
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.IntentSenderRequest
import analytics.Analytics
import app.filemove.AnalyticsEvent
import app.filemove.AppUtils
import com.syneza.newgalleryapp.ui.bottomsheetfragments.InfoFragment
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.ReplaceFragmentModel
import com.syneza.newgalleryapp.model.ShowBottomSheet
import com.syneza.newgalleryapp.ui.bottomsheetfragments.MoreActionFragment

/**
 * Implements () -> Unit so it can be passed wherever a plain click callback is expected; actionId
 * is fixed at construction.
 */
class MoreActionLambda(
    val fragment: MoreActionFragment,
    val actionId: Int
) : () -> Unit {
    /**
     * Every branch, else included, calls the same perform(), which does the real switch on
     * actionId.
     */
    override fun invoke() {
        when (actionId) {
            0 -> perform()
            1 -> perform()
            2 -> perform()
            3 -> perform()
            4 -> perform()
            else -> perform()
        }
    }
}

internal fun MoreActionLambda.perform() {
    when (actionId) {
        0 -> {
            // Ids 0, 1, 2 and 4 log one of two analytics events, chosen by whether the sheet was
            // opened from the image viewer or from a selection.
            if (!fragment.isImageViewer) {
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.NAV_PHOTOS_SELECT_VER_MENU_MOVE_PRESS) }
            } else {
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.PHOTOS_MORE_MOVE_TO_PRESS) }
            }
            // Both mode flags are set before replaceFragment is posted, so an observer reacting to
            // the replacement already reads move mode.
            fragment.viewModel.sheetLive.value = ShowBottomSheet(false, "")
            fragment.viewModel.isMoveAction.value = true
            fragment.viewModel.isCopyAction.value = false
            fragment.viewModel.replaceFragment.value = ReplaceFragmentModel(
                true,
                "CopyMoveFragment",
                MoreActionFragment.fileModel,
                isSingleFile = MoreActionFragment.isSingleFile
            )
        }

        1 -> {
            if (!fragment.isImageViewer) {
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.NAV_PHOTOS_SELECT_VER_MENU_COPY_PRESS) }
            } else {
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.PHOTOS_MORE_COPY_TO_PRESS) }
            }
            // Multi-selection sums the view model's selected files, counting a file with no size
            // as -1; a single file uses its own size, and the !! throws if fileModel or its size
            // is null. Example: sizes 1000 and 2000 give 3000.
            val size: Long = if (!MoreActionFragment.isSingleFile) {
                val selectedFiles = fragment.viewModel.selectedFiles
                selectedFiles.sumOf { fileModel ->
                    fileModel.fileSize?.toLong() ?: -1L
                }
            } else {
                MoreActionFragment.fileModel?.fileSize!!.toLong()
            }

            val selectedFileSize = AppUtils.formatFileSize(size) ?: ""
            var availableMemory: Long
            val stats = StatFs(android.os.Environment.getExternalStorageDirectory().path)
            // Free bytes equal block size times free blocks, e.g. 4096 × 1,000,000 =
            // 4,096,000,000.
            availableMemory = stats.blockSizeLong * stats.availableBlocksLong
            Log.e("TAG-m", "availableMemory: ${AppUtils.formatFileSize(availableMemory)}")

            val internal = (AppUtils.formatFileSize(availableMemory) ?: "")

            // Both sizes go through formatFileSize and are parsed back, so the comparison is only
            // as precise as the formatted text.
            val selectedFileSizeBytes = AppUtils.parseSizeToBytes(selectedFileSize)
            val availableMemoryBytes = AppUtils.parseSizeToBytes(internal)

            // If either parse gives null the result is 0; with 0, equal sizes included, neither
            // branch below runs and the sheet stays open.
            val result = if (selectedFileSizeBytes != null && availableMemoryBytes != null) {
                selectedFileSizeBytes.compareTo(availableMemoryBytes)
            } else {
                0
            }

            // Check if selectedFileSizeBytes is greater than availableMemoryBytes
            if (result > 0) {
                // Handle when selected file size is greater than available memory
                Log.e("TAG-m", "is greater than ")
                AppUtils.showToast(
                    fragment.requireContext(),
                    fragment.resources.getString(R.string.please_delete_other_files_to_free_up_space)
                )
            } else if (result < 0) {
                // Handle when selected file size is less than available memory
                Log.e("TAG-m", " is less than ")
                fragment.viewModel.sheetLive.value = ShowBottomSheet(false, "")
                fragment.viewModel.isCopyAction.value = true
                fragment.viewModel.isMoveAction.value = false
                fragment.viewModel.replaceFragment.value = ReplaceFragmentModel(
                    true,
                    "CopyMoveFragment",
                    MoreActionFragment.fileModel,
                    isSingleFile = MoreActionFragment.isSingleFile
                )
            }
        }
        2 -> {
            if (!fragment.isImageViewer) {
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.NAV_PHOTOS_SELECT_VER_MENU_RENAME_PRESS) }
            } else {
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.PHOTOS_MORE_RENAME_PRESS) }
            }
            val newActionUtils = fragment.newActionUtils
            // Rename works on one file: fileModel, and on API 30 and up its fileUri, must be
            // non-null or the !! throws.
            val fileModel = MoreActionFragment.fileModel!!
            val context = fragment.requireContext()
            val intentSenderLauncher = fragment.intentSenderLauncher
            val isImageViewer = fragment.isImageViewer
            val contentResolver = context.contentResolver
            if (Build.VERSION.SDK_INT >= 30) {
                // Android 11+ asks the user for write access before the file can be renamed
                val pendingIntent = MediaStore.createWriteRequest(
                    contentResolver,
                    listOf(Uri.parse(fileModel.fileUri!!))
                )
                if (pendingIntent != null) {
                    // This only starts the system prompt; its outcome is delivered to the
                    // fragment's intentSenderLauncher callback.
                    intentSenderLauncher.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
                }
            } else {
                // Below API 30 no prompt is needed: the current sheet is hidden and the rename
                // sheet shown, tagged "RenameViewer" or "Rename" by where it was opened from.
                val viewModel = newActionUtils.viewModel
                viewModel.sheetLive.value = ShowBottomSheet(false, "")
                if (isImageViewer) {
                    viewModel.sheetLive.value = ShowBottomSheet(true, "RenameViewer")
                } else {
                    viewModel.sheetLive.value = ShowBottomSheet(true, "Rename")
                }
            }
        }
        // Logs no analytics; closes the sheet, posts an empty Bundle under key "101" (nothing is
        // posted if the fragment has no activity) and sets isResultRequested on the view model.
        3 -> {
            fragment.viewModel.sheetLive.value = ShowBottomSheet(false, "")
            fragment.activity?.supportFragmentManager?.setFragmentResult("101", Bundle())
            fragment.viewModel.isResultRequested = true
        }
        4 -> {
            if (!fragment.isImageViewer) {
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.NAV_PHOTOS_SELECT_VER_MENU_DETAILS_PRESS) }
            } else {
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.PHOTOS_MORE_DETAILS_PRESS) }
            }
            fragment.viewModel.sheetLive.value = ShowBottomSheet(false, "")
            val activity = fragment.requireActivity()
            // The details sheet gets the current file and the single-file flag as arguments and is
            // kept in AppUtils.currentBottomSheet, which is shared state.
            val infoFragment = InfoFragment().apply { arguments = Bundle().apply { putSerializable("key_file_model",
                MoreActionFragment.fileModel); putBoolean("key_is_single_file",
                MoreActionFragment.isSingleFile
            ) } }
            AppUtils.currentBottomSheet = infoFragment
            if (!infoFragment.isVisible) {
                val ft = activity.supportFragmentManager.beginTransaction()
                AppUtils.currentBottomSheet?.show(ft, "InfoFragment")
            }
        }

        else -> {
            // Several files are shared by the view model at once; a single file is shared by its
            // parsed URI, and nothing happens if fileModel or fileUri is null.
            if (!MoreActionFragment.isSingleFile) {
                fragment.viewModel.shareAll(fragment.requireContext())
            } else {
                MoreActionFragment.fileModel?.fileUri?.let {
                    Uri.parse(it)?.let {
                        fragment.viewModel.shareImage(fragment.requireContext(), it)
                    }
                }
            }
        }
    }
}
