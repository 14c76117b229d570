/*
 * Receives the media scanner's result for a newly created album and finishes the move or copy that
 * FolderHelper.createFolderAndScan started. On the main thread it builds a FolderDetailsModel,
 * stores it in FolderHelper.folderDetails and adds it to the adapter; on the IO dispatcher it then
 * hands the selected files to FileOperations. The folder path comes from FolderHelper.folderPath,
 * so that must be set before the scan completes.
 */
package app.filemove

import app.gallery.ui.FolderAdapter
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.Folder
import com.syneza.newgalleryapp.model.FolderDetailsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.main.actions.GalleryViewModel

class FolderScanListener(
    private val context: Context,
    private val pb: ProgressBar,
    private val pbTv: TextView,
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>,
    private val folderAdapter: FolderAdapter,
    private val viewModel: GalleryViewModel,
    private val newActionUtils: FileOperations,
    private val folderName: String,
    private val fileModelList: ArrayList<FileModel>
) : MediaScannerConnection.OnScanCompletedListener {

    /**
     * Called on the scanner's thread, which is why the UI work runs inside a Main-dispatcher
     * coroutine.
     */
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Log.e("Tag", "Scanned folder path: $path")
        Log.e("Tag", "Scanned folder uri: $uri")
        // Set before the uri check, so it is true even when the scan returns no uri.
        viewModel.isFolderScanned = true
        CoroutineScope(Dispatchers.Main).launch {
            // A null uri means no folder entry: nothing is added to the adapter and no files are
            // transferred.
            if (uri != null) {
                val folder = insertScannedFolder(uri)
                FolderHelper.folderDetails =
                    FolderDetailsModel(0L, folder, ArrayList<FileModel>(), 0.0f, path, false)
                folderAdapter.addFolder(FolderHelper.folderDetails!!)
            } else {
                return@launch
            }

            // The transfer runs on IO so file work stays off the main thread; the launching
            // coroutine waits for it.
            withContext(Dispatchers.IO) {
                // Only an explicit false moves the files; true or a null value takes the copy
                // branch.
                if (viewModel.isCopyAction.value == false) {
                    newActionUtils.moveFilesWithProgress(
                        fileModelList,
                        path!!,
                        context,
                        pbTv,
                        pb,
                        FolderHelper.folderDetails!!,
                        intentSenderLauncher,
                        shouldDelete = true
                    )
                } else {
                    newActionUtils.copyFilesWithProgress(
                        fileModelList,
                        path!!,
                        context,
                        pbTv,
                        pb,
                        FolderHelper.folderDetails!!,
                        intentSenderLauncher,
                        shouldDelete = true
                    )
                }
            }
        }
    }

    // Builds the folder from the MediaStore id at the end of the uri; null when there is no numeric id
    private fun insertScannedFolder(uri: Uri): Folder? {
        val folderId = uri.lastPathSegment?.toLongOrNull() ?: return null
        return Folder(
            id = folderId,
            name = folderName,
            folderPath = FolderHelper.folderPath,
            size = 0,
            fileType = -1,
            showFull = false
        )
    }
}
