/*
 * Advances a file-by-file move or unhide sequence from media-scanner callbacks. Each item waits
 * for two scan completions on the shared counter. The second completion reports the next index to
 * the callback, starts that index through FileOperations, and resets the counter to 0.
 */
package app.filemove

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import com.syneza.newgalleryapp.model.FileModel
import java.io.File
import kotlin.jvm.internal.Ref

class MoveScanListener(
    private val source: Int,
    private val counter: Ref.IntRef,
    private val list: List<FileModel>,
    private val index: Int,
    private val base: FileOperations,
    private val context: Context,
    private val callback: (Int) -> Unit,
    private val folder: Any
) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {

        when (source) {
            0 -> {
                // With source 0 the folder must be a String path; any other type throws a
                // ClassCastException here.
                folder as String
                counter.element++
                Log.e("TAGf", "moveTo: $path $uri ${counter.element}")

                if (counter.element == 2) {

                    callback(index + 1)
                    base.moveFilesAt(list, folder, context, callback, index + 1)
                    counter.element = 0
                }
            }

           else -> {
                folder as File
                counter.element++
                Log.e("TAG", "moveToPublic: $path $uri")
                // Each scan that returns a Uri overwrites fileUri, so the value kept comes from
                // the last of the two scans that reported one.
                uri?.let { list[index].fileUri = it.toString() }
                if (counter.element == 2) {
                    // The lock entry is removed under the old filePath, which is replaced by the
                    // folder's path only afterwards.
                    base.viewModel.repo.removeFromLock(list[index].filePath!!)
                    list[index].filePath = folder.path
                    callback(index + 1)
                    base.unhideFiles(list, context, index + 1, callback)
                    counter.element = 0
                }

            }
        }


    }
}
