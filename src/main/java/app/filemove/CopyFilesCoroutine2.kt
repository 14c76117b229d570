/*
 * Copies a list of gallery files into a destination folder, gives each copy a free name, and hands
 * it to the media scanner. A shared IntRef counts finished items. Each scan completion raises it
 * through ScanCountCallback and reports the new value to the callback. Source files that no longer
 * exist raise it silently. Any copy failure shows the storage-full toast on the main thread.
 */
package app.filemove

import android.content.Context
import android.media.MediaScannerConnection
import android.util.Log
import com.syneza.newgalleryapp.model.FileModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun copyFilesCoroutine2(
    base: FileOperations,
    callback: (Int) -> Unit,
    list: List<FileModel>,
    destination: File,
    context: Context,
    coroutineScope: CoroutineScope
) {
    val count=0
    var successCount=count
    val newList = ArrayList<String>()
    val counter= Ref.IntRef()
    base.viewModel.isCopying=true
    // Reports the starting count of 0 to the callback before any file is touched.
    callback(counter.element)
    withContext(Dispatchers.Main) {
        copyPrepCoroutine(base)
    }
    for (item in list) {
        // Checked once per item, so a cancellation takes effect between files and never in the
        // middle of a copy.
        if (coroutineScope.isActive) {
            val file = File(item.filePath.toString())
            if (file.exists()) {
                val copyTo = File(destination, file.name)
                // A name clash is resolved by inserting a counter before the extension: if
                // photo.jpg and photo(1).jpg both exist, the copy becomes photo(2).jpg.
                val finalFile = if (copyTo.exists()) {
                    var x = 1
                    var renamedFile: File
                    while (true) {
                        // The cut is made at the last dot of the whole absolute path, and the
                        // extension is appended again after the counter.
                        renamedFile = File(
                            copyTo.absolutePath.substring(
                                0,
                                copyTo.absolutePath.lastIndexOf('.')
                            ) + "(" + x + ")." + copyTo.extension
                        )
                        if (!renamedFile.exists()) {
                            break
                        }
                        x++
                    }
                    successCount++
                    renamedFile
                } else {
                    copyTo
                }
                try {
                    val input = FileInputStream(file)
                    val output = FileOutputStream(finalFile)
                    newList.add(finalFile.path)
                    try {
                        output.use { input.copyTo(it, DEFAULT_BUFFER_SIZE) }
                        output.flush()

                    } catch (e: IOException) {
                        Log.e("Tag", "Exception Copy $e")
                        e.printStackTrace()
                        // A failed copy leaves no partial file and goes on to the error toast below.
                        finalFile.delete()
                        throw e
                    } finally {
                        // The scan is requested even when the copy failed and the file was
                        // deleted, so every file that reaches this point is passed to the scanner
                        // once.
                        Log.e("Tag", "Finally Copy ")
                        input.close()
                        output.close()
                        // Scan the copied file
                        MediaScannerConnection.scanFile(
                            context, arrayOf(finalFile.path), null,
                            ScanCountCallback(counter, callback, 2)
                        )

                    }

                } catch (e: Exception) {
                    // After the toast, the loop goes on with the next item instead of stopping.
                    withContext(Dispatchers.Main) {
                        showCopyErrorToast(base, e, context)

                    }
                    Log.e("TException::-", e.message.toString())
                }
            } else {
                // A missing source file counts as done without calling the callback, so the next
                // scan report includes it.
                counter.element++
            }
        }else{
            Log.e("taj","breake")
            break
        }
    }

}
