/*
 * Asks the user to confirm deleting the given files through the system MediaStore delete dialog,
 * and launches it on the supplied launcher so the result goes back to whoever registered that
 * launcher. Below API 30 that dialog does not exist, so the code instead posts a "Delete" bottom
 * sheet to the view model's sheetLive on the main thread. Selections above 4000 files stop with a
 * toast.
 */
package app.filemove

import android.content.Context
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.net.toUri
import com.syneza.newgalleryapp.model.FileModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteFilesCoroutine(
    private val context: Context,
    private val files: List<FileModel>,
    private val callback: ActivityResultLauncher<IntentSenderRequest>?,
    private val viewModel: FileOperations,
) {
    suspend fun run() {
        val resolver = context.contentResolver

        // createDeleteRequest exists only from API 30, which is why older devices return here.
        if (Build.VERSION.SDK_INT < 30) {
            withContext(Dispatchers.Main) { app.http.CodeNames.postBottomSheet(true, "Delete", viewModel.viewModel.sheetLive) }
            return
        }

        // A list of exactly 4000 files still proceeds, while 4001 files return here.
        if (files.size > 4000) {
            withContext(Dispatchers.Main) { ShowToastCoroutineAlt(context).run() }
            return
        }

        try {
            Log.e("TAG", "preformDelete: ${files.map { it.fileName }}")
            val uris = files.map { it.fileUri?.toUri() }
            val intent = if (Build.VERSION.SDK_INT >= 30) {
                MediaStore.createDeleteRequest(resolver, uris)
            } else {
                withContext(Dispatchers.Main) { app.http.CodeNames.postBottomSheet(true, "Delete", viewModel.viewModel.sheetLive) }
                null
            }
            intent?.let { callback?.launch(IntentSenderRequest.Builder(it.intentSender).build()) }
        } catch (e: Exception) {
            Log.e("Tag", "Preform Delete $e")
        }
    }
}
