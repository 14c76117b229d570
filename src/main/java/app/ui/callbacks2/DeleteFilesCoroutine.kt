/*
 * Deletes the selected files of the locked folder one at a time, stopping between files if the
 * scope is cancelled. On API 29 and below each file's row is removed through the content resolver
 * by id. On newer APIs the file is deleted on disk and, only if that succeeds, removed from the
 * lock repository. After each file the progress bar is updated on the main thread and the path is
 * rescanned. Only when every file was visited does finishDelete run on the main thread.
 */
package app.ui.callbacks2

import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.bottomsheetfragments.MoreActionFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.LockFolderFilesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.File

    suspend fun deleteFiles(
        fragment: LockFolderFilesFragment,
        coroutineScope: CoroutineScope
    ) {
        // A cancelled scope returns before isProcessing is set, so nothing is flagged.
        if (!coroutineScope.isActive) return
        // Set the flag variable to true before starting the deletion process
        fragment.viewModel.isProcessing = true

        // count goes up before each file is handled, so it equals the number of files visited so
        // far.
        var count = 0
        val itemIterator = fragment.viewModel.selectedFiles.iterator()
        var item: FileModel

        // Cancellation is checked only here, so a file already being deleted is finished first.
        while (itemIterator.hasNext() && coroutineScope.isActive) {
            count++
            item = itemIterator.next()
            // Stores the current file in MoreActionFragment's shared field, which is left holding
            // the last file visited.
            MoreActionFragment.fileModel = item

            // If deleting throws, this file's progress update is skipped but the loop goes on to
            // the next file.
            try {
                Log.e(fragment.logTag, "before deleteFiles---: $item")
                // Delete the file
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    fragment.requireContext().contentResolver.delete(
                        Uri.parse(item.fileUri),
                        "_id = ?",
                        arrayOf(item.id.toString())
                    )
                }
                // On API 30+ the private folder's files are the app's own, outside the media store.
                else if (File(item.filePath!!).delete()) fragment.viewModel.repo.removeFromLock(item.filePath!!)

                // Update progress with the number of items handled before this one
                withContext(Dispatchers.Main) {
                    // For the third of five files this shows 2 / 5, so this call never shows 5 /
                    // 5.
                    updateProgress(fragment, count - 1)
                }
            } catch (e: Exception) {
                Log.e("Tag", "Unable to delete this file toast exception comment")
                Handler(Looper.getMainLooper()).postDelayed({}, 200)
            }

            Log.e("Tag", "is fav ${item.favorite}")
            // Runs whether or not the delete succeeded, and the completion callback ignores its
            // results.
            MediaScannerConnection.scanFile(
                fragment.context,
                arrayOf(item.fileUri),
                null
            ) { _, _ -> }
            Log.e("Tag", "dateleeeeee allllllll ${fragment.viewModel.selectedFiles.size}")
        }

        // Equal only if the loop reached every file, so a run cancelled part way skips
        // finishDelete.
        if (count == fragment.viewModel.selectedFiles.size) {
            // Handle any finishing tasks after deletion is complete
            withContext(Dispatchers.Main) {
                finishDelete(fragment)
            }
        }
    }
