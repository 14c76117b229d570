/*
 * Starts a copy or move into destination. From API 30 the user must first grant write access to
 * these media items, so a MediaStore write request is launched and the transfer itself is left to
 * whatever handles that launcher's result. Older versions skip consent and call moveFiles
 * directly, with a ProgressUpdateLambda built from the same views, folder and isCopy flag.
 */
package app.filemove

import android.content.Context
import android.provider.MediaStore
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.net.toUri
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.FolderDetailsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrepareWriteAccessAndMove(
    private val context: Context,
    private val files: List<FileModel>,
    private val callback: ActivityResultLauncher<IntentSenderRequest>?,
    private val viewModel: FileOperations,
    private val destination: String,
    private val progressBar: ProgressBar,
    private val statusText: TextView,
    private val folder: FolderDetailsModel,
    private val isCopy: Boolean
) {
    suspend fun run() {
        val resolver = context.contentResolver

        if (android.os.Build.VERSION.SDK_INT >= 30) {
            // Up to 4000 URIs go into one request, and larger selections only get a toast, so
            // nothing is moved.
            if (files.size <= 4000) {
                val uris = files.map { it.fileUri?.toUri() }
                MediaStore.createWriteRequest(resolver, uris)?.let {
                    callback?.launch(IntentSenderRequest.Builder(it.intentSender).build())
                }
            } else {
                withContext(Dispatchers.Main) {
                    ShowSelectionLimitToastCopy(context).run()
                }
            }
        } else {
            // Below API 30 no consent dialog is needed, so the move starts immediately in this
            // call.
            viewModel.moveFiles(
                files,
                destination,
                context,
                ProgressUpdateLambda(
                progressBar,
                files,
                statusText,
                viewModel,
                context,
                folder,
                isCopy, 1
                )
                )
        }
    }
}
