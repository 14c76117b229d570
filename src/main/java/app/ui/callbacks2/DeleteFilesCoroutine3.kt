/*
 * Deletes the view model's selected files one at a time inside a coroutine and keeps the
 * fragment's lists in step with each deletion. It first takes copies of the old and current file
 * lists. For each selected file it deletes the file through the content resolver on API 29 and
 * below, then reports progress on the main thread, removes the file from the old-files copy and
 * starts a media scan. After the loop it removes every selected path from favourites. If no
 * iteration stopped early, it then hands the copies and the fail holder to the fragment's
 * DeleteFilesCoroutine2 on the main thread.
 */
package app.ui.callbacks2

import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.bottomsheetfragments.MoreActionFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewCopiedFilesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class DeleteFilesCoroutine3(
    private val fragment: NewCopiedFilesFragment
) {
    suspend fun run(scope: CoroutineScope) {
        // A mutable copy of the old files, so removing deleted entries here leaves the view
        // model's own list unchanged until the copy is handed on.
        val copyList: MutableList<FileModel> =
            fragment.viewModel.getOldFiles().toMutableList()
        // fail is a shared holder that starts false; DeleteFilesCoroutine2 receives this same
        // holder object rather than a plain Boolean.
        val fail = Ref.ObjectRef<Boolean>().apply { element = false }
        val copyFileList: MutableList<FileModel> =
            fragment.viewModel.getCurrentFiles().toMutableList()

        // This cancellation check runs before flagP is set, so a scope that is already cancelled
        // leaves flagP untouched.
        if (!scope.isActive) return

        fragment.viewModel.flagP = true

        // idx is the 1-based position of the current file; ok counts iterations that ran to the
        // end without a cancellation break.
        var idx = 0
        var ok = 0

        for (f in fragment.viewModel.selectedFiles) {
            idx += 1

            if (!scope.isActive) break

            // Publishes the current file on MoreActionFragment's static field before any deletion
            // work starts.
            MoreActionFragment.fileModel = f
            var deleted = false

            try {
                // Up to Android 10 the file is removed directly through the content resolver
                if (Build.VERSION.SDK_INT <= 29) {
                    // The _ID selection binds the file's id, so the delete only targets the row
                    // with that id under the file's Uri.
                    val cr = fragment.requireContext().contentResolver
                    cr.delete(
                        Uri.parse(f.fileUri),
                        "${MediaStore.MediaColumns._ID} = ?",
                        arrayOf(f.id.toString())
                    )
                }

                // The progress callback runs on the main thread and receives the zero-based index,
                // e.g. the third file passes 2.
                withContext(Dispatchers.Main) {
                    fragment.ProgressUpdateCoroutine(idx - 1)
                }
                // Reached only if neither the delete (when it ran) nor the progress update threw
                // an exception.
                deleted = true
            } catch (_: Exception) {
            }

            if (!deleted) {
                Log.e("Tag", "Unable to delete this file toast exception comment")
                // On failure the fallback is scheduled 200 ms later on the main looper, and the
                // loop still goes on to the next file.
                Handler(Looper.getMainLooper()).postDelayed(
                    { fragment.DeleteFilesCoroutine2(copyList, fail, copyFileList) },
                    200
                )
            }

            Log.e("Tag", "is fav ${f.favorite}")

            if (scope.isActive) {
                // Favourites, with folder id -3, are matched by filePath rather than by object
                // equality; indexing [0] throws when nothing matches, and that is caught and only
                // logged.
                if (fragment.folderName == "Favourite" && fragment.folderId == -3L) {
                    Log.e(fragment.logTag, "deleteFiles from fav: ")
                    try {
                        copyList.remove(copyList.filter { copy -> copy.filePath == f.filePath }[0])
                    } catch (_: Exception) {
                        Log.e(fragment.logTag, "exception deleteFiles: ")
                    }
                } else {
                    Log.e(fragment.logTag, "deleteFiles from others: $f ")
                    copyList.remove(f)
                }
            }

            // Counted even when the deletion failed; only a cancellation break makes ok fall short
            // of the selection size.
            ok += 1
            // The scan passes no MIME types, and its completion listener receives the file, the
            // fragment and 0.
            MediaScannerConnection.scanFile(
                fragment.context,
                arrayOf(f.fileUri),
                null,
                MediaScanCompletionListener(f, fragment, 0)
            )

            Log.e("Tag", "dateleeeeee allllllll ${fragment.viewModel.selectedFiles.size}")
        }

        // This loop runs over the whole selection even when the first loop broke on cancellation.
        for (item in fragment.viewModel.selectedFiles) {
            Log.e(fragment.logTag, "deleteFilesFavr: ")
            fragment.viewModel.repo.removeFav(item.filePath.toString())
        }

        // For example, with 5 files selected and a cancellation after the third, ok is 3 and the
        // handoff is skipped.
        if (ok == fragment.viewModel.selectedFiles.size) {
            withContext(Dispatchers.Main) {
                fragment.DeleteFilesCoroutine2(copyList, fail, copyFileList)
            }
        }
    }
}
