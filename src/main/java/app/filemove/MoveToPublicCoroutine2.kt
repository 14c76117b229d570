/*
 * Moves the one file at index position out of its app-private location to the path that
 * AppUtils.stripAndroidDataPath returns, then deletes the source and rescans both paths. On
 * Android 11 exactly, it decodes the file with Coil into a software bitmap and saves it through
 * FolderHelper.saveBitmapToGallery; on other versions it streams the bytes to the target file.
 * Afterwards the FileModel is unlocked and unchecked, and the scan reports to a MoveScanListener
 * that holds the callback. Failures are shown through PublicMoveErrorCoroutine on the main thread.
 */
package app.filemove

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import android.os.Build
import android.util.Log
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.syneza.newgalleryapp.model.FileModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class MoveToPublicCoroutine2(
    private val position: Int,
    private val files: List<FileModel>,
    private val controller: FileOperations,
    private val context: Context,
    private val callback: (Int) -> Unit
) {
    /**
     * Kept as fields so the scan step after the copy can reach both paths; each preformMove call
     * sets them again.
     */
    private var sourceFile: File? = null
    private var targetFile: File? = null

    suspend fun preformMove() {
        // Mutable counter shared with MoveScanListener, which receives it along with the literal
        // 1.
        val scanCount = Ref.IntRef()
        // An index past the end returns at once, before isProcessing is set.
        if (position >= files.size) return
        controller.viewModel.isProcessing = true
        // A cancelled coroutine stops here, after isProcessing has already been set to true.
        if (!currentCoroutineContext().isActive) return
        sourceFile = files[position].filePath?.let { File(it) }
        targetFile = File(AppUtils.stripAndroidDataPath(files[position].filePath!!))
        Log.e("TAG", "moveToPublic::s: ${sourceFile?.parent}")
        try {
            // A missing source or a directory is only logged; the code still goes on to clear the
            // flags and run the scan.
            if (!sourceFile!!.exists() || !sourceFile!!.isFile) {
                Log.e("FileMove", "Source file not found or is a directory")
            } else {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                    val loader = context.imageLoader
                    try {
                        val request = ImageRequest.Builder(context)
                            .data(sourceFile)
                            .allowHardware(false) // Disable hardware bitmaps
                            .build()

                        // A failed load or a non-bitmap drawable makes one of these casts throw;
                        // the catch below logs it and rethrows it.
                        val result = loader.execute(request) as SuccessResult
                        val bitmap = (result.drawable as BitmapDrawable).bitmap
                        FolderHelper.saveBitmapToGallery(context, bitmap, files[position].fileName!!)
                    } catch (e: Exception) {
                        Log.e("TAG", "exception $e  ")
                        throw e
                    }
                } else {
                    val input = FileInputStream(sourceFile)
                    val output = FileOutputStream(targetFile)
                    // Copies 1024-byte chunks until read returns -1 at the end of the stream.
                    val buffer = ByteArray(1024)
                    var length: Int
                    while (input.read(buffer).also { length = it } > 0) {
                        output.write(buffer, 0, length)
                    }
                    input.close()
                    output.close()
                }
                // The source is deleted only after the copy step returned without throwing, so a
                // failed copy leaves the original in place.
                if (sourceFile!!.delete()) {
                    Log.d("FileMove", "File moved from external to private successfully")
                } else {
                    Log.e("FileMove", "Failed to delete original file")
                }
            }
            files[position].isLocked = false
            files[position].isChecked = false

            // Scanning both paths lets the media store drop the deleted source and pick up the new
            // target.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(
                    sourceFile!!.path,
                    targetFile!!.path
                ), // Paths to the updated files
                null, // Mime types (null to auto-detect)
                MoveScanListener(1,
                    scanCount,
                    files,
                    position,
                    controller,
                    context,
                    callback,
                    targetFile!!
                ) // Listener to handle completion
            )
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { PublicMoveErrorCoroutine(e, context)() }
        }
    }
}
