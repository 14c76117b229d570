/*
 * Moves the entry at startIndex into an app-owned folder by copying its bytes, deleting the
 * source, and updating the entry's uri, lock flag and path. Both the old and new paths then go to
 * the media scanner. Its ScanCompletionListener shares a counter created here and continues once
 * both scans finish. Any exception ends in a failure toast on the main thread.
 */
package app.filemove

import android.content.Context
import android.media.MediaScannerConnection
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.FileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import app.filemove.AppUtils.currentToast

class MoveToPublicCoroutine(private val startIndex: Int,private val files: List<FileModel>, private val viewModel: FileOperations, private val context: Context, private val onMoved: (Int) -> Unit){

    suspend operator fun invoke(scope: CoroutineScope) {
        val scanCounter = Ref.IntRef()

        // An index past the end of the list does nothing, not even setting the running flag.
        if (startIndex >= files.size) return
        viewModel.viewModel.isOperationRunning = true
        if (scope.isActive) {

            val filePath = files[startIndex].filePath
            val originalFile = filePath?.let { File(it) }

            // Keep the part of the original folder after "/0/", or fall back to "/DCIM/"
            val parentPath = originalFile?.parent.toString()
            val separatorIndex = parentPath.indexOf("/0/")
            // For parent "/storage/emulated/0/Pictures/Trip" the index points at "/0/" and
            // relativePath becomes "Pictures/Trip"; a parent without "/0/" gives "/DCIM/".
            val relativePath = if (separatorIndex != -1 && separatorIndex + 3 < parentPath.length) {
                parentPath.substring(separatorIndex + 3)
            } else {
                "/DCIM/"
            }

            // The folder is rooted in the app's external files folder, or in the internal files
            // folder when external storage is unavailable and getExternalFilesDir returns null.
            val destFolder = File(
                "${context.applicationContext.getExternalFilesDir(null) ?: context.applicationContext.filesDir}/$relativePath"
            )

            if (!destFolder.exists()) {
                destFolder.mkdirs()
            }

            val destFile = File(destFolder.path, "${files[startIndex].fileName}")

            try {

                // A null filePath makes this !! throw, which the catch below turns into the
                // failure toast.
                if (originalFile!!.exists()) {
                    val inputStream = originalFile.inputStream()
                    val outputStream = FileOutputStream(destFile)
                    val buffer = ByteArray(1024)
                    var length: Int
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                    while (inputStream.read(buffer).also { length = it } > 0) {
                        outputStream.write(buffer, 0, length)
                    }
                    inputStream.close()
                    outputStream.close()
                    // The source is removed only after both streams close; a failed delete is only
                    // logged, which leaves two copies.
                    val deleted = originalFile.delete()
                    if (deleted) {
                        Log.d("FileMove", "File moved successfully")

                    } else {
                        Log.e("FileMove", "Failed to delete original file")
                    }

                    val uri = FileProvider.getUriForFile(
                        context,
                        "gallery.photogallery.picturegalleryapp.album.photovault.provider",
                        File(destFile.absolutePath)
                    )
                    // The scan callback replaces this uri whenever the scanner returns a non-null
                    // one.
                    files[startIndex].fileUri = uri.toString()
                    Log.e("TAG", "moveToPublic: uri:: $uri")
                } else {
                    Log.e("FileMove", "Source file not found")
                }

                files[startIndex].isLocked = true
                files[startIndex].isChecked = false
                files[startIndex].filePath = destFile.path

                // The listener is called once per path, and the shared scanCounter tells it when
                // both have finished.
                MediaScannerConnection.scanFile(
                    context, arrayOf(
                        originalFile.path, destFile.path
                    ), null, ScanCompletionListener(scanCounter,files,startIndex,viewModel,context,onMoved)
                )
            } catch (e: Exception) {

                Log.e("TAG", "moveToLock:-- $e")
                // The toast is built on the main thread, and the previous currentToast is
                // cancelled so only one shows at a time.
                withContext(Dispatchers.Main) {
                    currentToast?.cancel()
                    currentToast = Toast.makeText(context, R.string.failedtomovesomefiles, Toast.LENGTH_SHORT)
                    currentToast?.show()
                }
            }
        }
    }


}
