/*
 * Handles results that come back to the image viewer. A fragment result either reloads the file
 * data or carries a new name to apply, and an activity result either reloads or records a denial.
 * Renaming goes through MediaStore's DISPLAY_NAME on Android 11 and later and through
 * File.renameTo before that, then updates the in-memory FileModel and any favorite record keyed by
 * the old path. Both the old and new paths are rescanned with one shared counter, and
 * MediaScanListener2 in mode 0 waits for both callbacks before refreshing the viewer.
 */
package app.ui.callbacks2

import analytics.Analytics
import android.app.Activity
import android.content.ContentValues
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.net.toUri
import androidx.fragment.app.FragmentResultListener
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyOfNewImageViewerFragment
import app.listeners.ViewUtils
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import app.filemove.AnalyticsEvent

class FileActionListener(
    private val fragment: CopyOfNewImageViewerFragment,
    private val actionType: Int
) : FragmentResultListener, ActivityResultCallback<ActivityResult> {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // actionType 1 means reload; every other value is treated as a rename result.
        when (actionType) {
            1 -> {
                fragment.loadFileData()
            }

            else -> { // For renaming
                // The rename dialog must put the new name under this key, otherwise the !! throws.
                val newName = result.getString("key_renamed")!!
                val currentFile = fragment.fileModel!!
                val ctx = fragment.requireContext()

                Log.e("TAGF", "renameFileSingle:--- ")

                try {
                    fragment.viewModel.fileOperationInProgress = true
                    val oldFile = currentFile.filePath?.let { File(it) }!!  // Get old file path
                    // Get the parent directory as a string and construct the new file path
                    val parentDirPath =
                        oldFile.parentFile?.absolutePath  // Get the parent directory
                    // A missing source only triggers a toast; the rename attempt still goes ahead.
                    if (!oldFile.exists()) {
                        ViewUtils.showToast(
                            ctx, ctx.getString(R.string.alert_file_already_deleted)
                        )
                    }
                    val newFile = File(parentDirPath, newName)  // Construct new file with new name

                    // Check if a file with the new name already exists
                    if (newFile.exists()) {
                        ViewUtils.showToast(
                            ctx,
                            ctx.getString(R.string.quantum_alert_already_contains_item_with_name)
                        )

                        return
                    }
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val resolver = ctx.contentResolver

                            val mediaFileUri = currentFile.fileUri

                            val values = ContentValues()
                            values.put(MediaStore.MediaColumns.DISPLAY_NAME, newName)

                            // A row count of zero or less means nothing was renamed, so the model
                            // is left as it was.
                            if (resolver.update(mediaFileUri!!.toUri(), values, null) <= 0) {
                                return
                            }
                        } else if (!oldFile.renameTo(newFile)) {
                            return
                        }
                    } catch (e: Exception) {
                        // Any exception from either rename path returns before the model,
                        // favorites or scan are touched.
                        Log.e("Tag", "Cannot rename")
                        return
                    }

                    // This runs only after a successful rename, so the model mirrors the file on
                    // disk; fileUri and id are updated later by the scan callback.
                    currentFile.fileName = newFile.name
                    currentFile.filePath = newFile.absolutePath

                    ViewUtils.showToast(
                        ctx,
                        ctx.getString(R.string.alert_file_successfully_renamed)
                    )
                    Log.e("tag-sc", "before rename "+oldFile.path )
                    // The favorite lookup uses the old path, because the stored record still
                    // carries it until updateFavPathName runs.
                    if (fragment.viewModel.repo.getFavFile(oldFile.path.toString())){
                        fragment.viewModel.repo.updateFavPathName(newFile.path,newFile.name,oldFile.path)
                        Log.e("tag-sc", "rename old "+currentFile.filePath + " new "+newFile.path)

                    }


                    val viewModel=fragment.viewModel
                    // Shared with the listener across both scans, it counts completions: for
                    // example, the old path finishing gives 1 and the new path finishing gives 2,
                    // and only that second callback updates the model and reloads.
                    val scanCount = Ref.IntRef()
                    val filesToScan = arrayOf(oldFile.path, newFile.path)

                    MediaScannerConnection.scanFile(
                        ctx, filesToScan, null,MediaScanListener2(0,scanCount,
                            currentFile,
                            fragment)
                    )
                } catch (e: IOException) {
                    Log.e("TAG", "renameFile: exception $e")
                }
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // Any result code other than RESULT_OK counts as a denial and is only logged, without
        // reloading.
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.loadFileData()
        } else {
            fragment.context?.let {
                Analytics.logEvent(
                    it,
                    AnalyticsEvent.PHOTOS_DELETE_DENY_PRESS
                )
            }
            Log.e(
                fragment.logTag,
                "registerLauncher: deniee " + fragment.fileModel + " " + fragment.previousPosition
            )
        }
    }
}
