/*
 * Starts a copy of the selected media, choosing between two paths by Android version. On Android
 * 11 and later it turns each FileModel's fileUri into a Uri, asks MediaStore.createWriteRequest
 * for a consent PendingIntent, and hands its IntentSender to the launcher, so the copy goes on
 * wherever that result is handled. Below Android 11 it passes the list and the destination
 * directory to controller.copyFiles. A ProgressUpdateLambda in mode 0 updates the bar and the
 * count view on that path. Any exception is only logged.
 */
package app.filemove

import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.IntentSender
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.net.toUri
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.FolderDetailsModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CopyFilesCoroutine(
    private val context: Context,
    private val uris: ArrayList<FileModel>,
    private val launcher: ActivityResultLauncher<IntentSenderRequest>?,
    private val controller: FileOperations,
    private val path: String,
    private val progressBar: ProgressBar,
    private val countView: TextView,
    private val folder: FolderDetailsModel,
    private val isMove: Boolean,
) {
    suspend fun run() {
        try {
            val resolver: ContentResolver = context.contentResolver
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                // More than 4000 items are refused with a toast on the main thread, and no request
                // is made; exactly 4000 still passes.
                if (uris.size > 4000) {
                    withContext(Dispatchers.Main) {
                        ShowToastCoroutine2(context).run()
                    }
                    return
                }
                // A model whose fileUri is null maps to a null element in the list passed to
                // createWriteRequest.
                val fileUris =
                    uris.map { fileModel -> fileModel.fileUri?.toUri() }
                val pendingIntent: PendingIntent? = MediaStore.createWriteRequest(resolver, fileUris)
                if (pendingIntent != null) {
                    val intentSender: IntentSender = pendingIntent.intentSender
                    launcher?.launch(IntentSenderRequest.Builder(intentSender).build())
                }
            } else {
                val destDir = File(path)
                // Mode 0 makes the lambda report copy progress; isMove is carried through to the
                // MediaLoader reload that runs once the copy finishes.
                val onProgress: (Int) -> Unit = ProgressUpdateLambda(
                    progressBar,
                    uris,
                    countView,
                    controller,
                    context,
                    folder,
                    isMove,
                    0
                )
                controller.copyFiles(uris, destDir, context, onProgress)
            }
        } catch (e: Exception) {
            Log.e("Tag", "Preform COPY $e")
        }


    }
}
