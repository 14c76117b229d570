/*
 * Receives the media scanner callbacks for one moved entry. After both paths are scanned, it saves
 * the entry in the lock folder and continues hiding from the next index.
 */
package app.filemove

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import com.syneza.newgalleryapp.model.FileModel
import kotlin.jvm.internal.Ref

class ScanCompletionListener(
    private val scanCounter: Ref.IntRef,
    private val files: List<FileModel>,
    private val position: Int,
    private val viewModel: FileOperations,
    private val context: Context,
    private val onAllMoved: (Int) -> Unit
) : MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(path: String?, uri: Uri?) {
        scanCounter.element++
        Log.e("TAG", "moveToLock: $path, uri $uri")
        if (uri != null) {
            // A non-null scan uri overwrites the FileProvider uri, so the last non-null result
            // wins.
            files[position].fileUri = uri.toString()
        }

        // Both the source and the destination path have been scanned
        if (scanCounter.element == 2) {
            try {
                viewModel.viewModel.repo.insertInLockFolder(files[position])
                // Reports the next index, then hideFiles continues the chain from it; the counter
                // is reset only if both calls return without throwing.
                onAllMoved(position + 1)
                viewModel.hideFiles(files, context, position + 1, onAllMoved)
                scanCounter.element = 0
            } catch (e: Exception) {
                Log.e("TAG", "moveToLock: $e")
            }
        }
    }
}
