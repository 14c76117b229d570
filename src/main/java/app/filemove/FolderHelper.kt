/*
 * Creates a new album directory on external storage, shows a toast naming it and records its path
 * in the shared folderPath, then asks MediaScannerConnection to scan it. FolderScanListener
 * handles the scan completion and moves or copies the chosen files into the folder. folderPath and
 * folderDetails are process-wide state read by FolderScanListener and insertFolderTask, so
 * createFolderAndScan must set folderPath before the scan completes. saveBitmapToGallery is
 * separate: it inserts a bitmap into the MediaStore image collection.
 */
package app.filemove

import app.gallery.ui.FolderAdapter
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.FolderDetailsModel
import com.syneza.newgalleryapp.model.ShowBottomSheet
import app.main.actions.GalleryViewModel
import java.io.File

object FolderHelper {
    /**
     * Set by FolderScanListener once the scan returns a uri, then passed on to the move or copy
     * call.
     */
    var folderDetails: FolderDetailsModel? = null
    /**
     * Absolute album path with a trailing slash, e.g. "<storage>/Pictures/Trip/"; empty until the
     * first createFolderAndScan.
     */
    var folderPath: String = ""


    fun createFolderAndScan(
        context: Context,
        pb: ProgressBar,
        pbTv: TextView,
        intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>,
        folderAdapter: FolderAdapter,
        viewModel: GalleryViewModel,
        newActionUtils: FileOperations,
        folderName: String,
        fileModelList: ArrayList<FileModel>
    ) {
        var fileFolder: File? = null
        // Above Q the album goes under Pictures ("<storage>/Pictures/Trip"), otherwise directly
        // under the storage root ("<storage>/Trip").
        if (Build.VERSION.SDK_INT> Build.VERSION_CODES.Q
        ) {
            val storageLoc = Environment.DIRECTORY_PICTURES
            val folderPath =
                Environment.getExternalStorageDirectory().path + "/" + storageLoc + (File.separator + folderName)
            fileFolder = File(folderPath)
        } else {
            val folderPath = Environment.getExternalStorageDirectory().path + "/" + folderName
            fileFolder = File(folderPath)
        }
        // The mkdirs result is ignored, so the toast and scan still run if the directory could not
        // be made.
        if (!fileFolder.exists()) {
            fileFolder.mkdirs()
        }
        viewModel.sheetLive.value = (ShowBottomSheet(false, ""))
        val toastMsg =
            context.getString(R.string.album_created) + ": " + fileFolder.toString()

        // Cancels the previous toast so repeated creations don't queue up messages.
        AppUtils.currentToast?.cancel()
        val toast = Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT)
        AppUtils.currentToast = toast
        toast?.show()

        // Must be assigned before scanFile, since the listener builds its Folder from this value.
        folderPath = fileFolder.absolutePath + "/"

        // Scans the directory itself; completion arrives on FolderScanListener, which carries on
        // with the file transfer.
        MediaScannerConnection.scanFile(
            context,
            arrayOf(fileFolder.absolutePath),
            null,
            FolderScanListener(
                context = context,
                pb = pb,
                pbTv = pbTv,
                intentSenderLauncher = intentSenderLauncher,
                folderAdapter = folderAdapter,
                viewModel = viewModel,
                newActionUtils = newActionUtils,
                folderName = folderName,
                fileModelList = fileModelList
            )
        )

    }


    /**
     * A null bitmap does nothing; otherwise insertImage stores the bitmap under the title name,
     * and the computed file path is used only for the log line.
     */
    fun saveBitmapToGallery(inContext: Context, bitmap: Bitmap?, name: String) {
        var file: File?
        if (bitmap != null) {
            file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "$name.jpg"
            )
            Log.e("TAG", "patho: " + file.path)
            Uri.parse(
                MediaStore.Images.Media.insertImage(
                    inContext.contentResolver,
                    bitmap,
                    name,
                    null
                )
            )
        }
    }

}
