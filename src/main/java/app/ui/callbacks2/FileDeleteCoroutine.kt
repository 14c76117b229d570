/*
 * Deletes the view model's selected files one at a time inside a coroutine, reporting progress on
 * the main thread after each file and asking the media scanner to rescan its URI. Deleted entries
 * are removed from a copy of the old-file list, which NewFolderDeleteFiles then publishes once
 * every selected file has been handled. Each step checks scope.isActive, so cancelling the scope
 * stops the loop without running the final cleanup. A failed delete schedules that cleanup after
 * 200 ms through a main-looper Handler.
 */
package app.ui.callbacks2

import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.syneza.newgalleryapp.ui.bottomsheetfragments.MoreActionFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewFolderFilesFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class FileDeleteCoroutine(val fragment: NewFolderFilesFragment) {
    suspend fun deleteFiles(scope: CoroutineScope): Unit {
        val files = fragment.viewModel.getOldFiles().toMutableList()
        // Starts as false and nothing in this class changes it, so NewFolderDeleteFiles skips
        // setCurrentFiles when it runs from here.
        val lastFlag = Ref.ObjectRef<Boolean>().apply { element = false }
        val tempFiles = fragment.viewModel.getCurrentFiles().toMutableList()
        if (!scope.isActive) return
        // Set before the loop; NewFolderDeleteFiles resets it to false when cleanup finishes.
        fragment.viewModel.isDeleting = true
        var deletedCount = 0
        val iterator = fragment.viewModel.selectedFiles.iterator()
        while (iterator.hasNext()) {
            val m = iterator.next()
            if (!scope.isActive) break
            MoreActionFragment.fileModel = m
            try {
                Log.e(fragment.logTag, "before deleteFiles---: $m")
                // Up to Android 10 the MediaStore row is deleted directly
                if (Build.VERSION.SDK_INT <= 29) {
                    val u = Uri.parse(m.fileUri)
                    fragment.requireContext().contentResolver.delete(u, "_id = ?", arrayOf(m.id.toString()))
                }
                withContext(Dispatchers.Main) {
                    // deletedCount still holds the number of files finished before this one, so
                    // with three files the shown progress goes 0, 1, 2.
                    NewFolderProgressUpdate(fragment, deletedCount).update()
                }
            } catch (e: Exception) {
                Log.e("Tag", "Unable to delete this file toast exception comment")
                Handler(Looper.getMainLooper()).postDelayed({
                    NewFolderDeleteFiles(fragment, files, lastFlag, tempFiles).run()
                }, 200L)
            }
            val index = deletedCount + 1
            Log.e("Tag", "is fav " + m.favorite)
            if (scope.isActive) {
                // The Favourite folder with id -3 matches by filePath instead of by equality; [0]
                // throws when no entry matches, and the catch below turns that into a log line.
                if (fragment.folderName == "Favourite" && fragment.folderId == -3L) {
                    Log.e(fragment.logTag, "deleteFiles from fav: ")
                    try {
                        files.remove(files.filter { it.filePath == m.filePath }[0])
                    } catch (e: Exception) {
                        Log.e(fragment.logTag, "exception deleteFiles: ")
                    }

                } else {
                    Log.e(fragment.logTag, "deleteFiles from others: $m ")
                    files.remove(m)
                }
            }
            deletedCount = index
            MediaScannerConnection.scanFile(fragment.context, arrayOf(m.fileUri), null, MediaScanCompletionListener(m, fragment, 1))
            Log.e("Tag", "dateleeeeee allllllll " + fragment.viewModel.selectedFiles.size)
        }
        // Only true when the loop ran to the end. For example, with three files cancelled after
        // the second one, deletedCount is 2, so cleanup is skipped.
        if (deletedCount == fragment.viewModel.selectedFiles.size) {
            withContext(Dispatchers.Main) {
                NewFolderDeleteFiles(fragment, files, lastFlag, tempFiles).run()
            }
        }
    }
}
