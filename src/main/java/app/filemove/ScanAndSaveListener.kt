/*
 * Waits for the second of two media-scan completions that share a counter, then stores that scan's
 * Uri on the item and saves the list on the main thread.
 */
package app.filemove

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import com.syneza.newgalleryapp.model.FileModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanAndSaveListener(
    private val counter: Ref.IntRef,
    private val item: FileModel,
    private val owner: FileOperations,
    private val context: Context,
    private val newList: List<FileModel>
) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        counter.element++
        Log.e("tagv", "$uri, $path")

        if (counter.element == 2) {
            // A null Uri leaves fileUri and id unchanged. The id is the last path segment parsed
            // as a number, so a Uri ending in /42 gives 42 and a non-numeric segment gives null.
            uri?.let {
                item.fileUri = it.toString()
                item.id = it.lastPathSegment?.toLongOrNull()
            }
            // The counter is never reset, so only the second completion triggers the save.
            CoroutineScope(Dispatchers.Main).launch {
                saveScannedItem(owner, context, newList)
            }
        }
    }



}
