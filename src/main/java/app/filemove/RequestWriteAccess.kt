/*
 * Launches the MediaStore write-consent dialog for the given files on API 30 and above, capped at
 * 4000 files with a toast beyond that. Below API 30 it does nothing, and any work after consent is
 * left to the launcher's result handler.
 */
package app.filemove

import android.content.Context
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.net.toUri
import com.syneza.newgalleryapp.model.FileModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestWriteAccess(
    private val context: Context,
    private val files: List<FileModel>,
    private val callback: ActivityResultLauncher<IntentSenderRequest>?,
) {
    suspend fun run() {
        val resolver = context.contentResolver

        if (android.os.Build.VERSION.SDK_INT >= 30) {
            if (files.size <= 4000) {
                val uris = files.map { it.fileUri?.toUri() }
                MediaStore.createWriteRequest(resolver, uris)?.let {
                    val bundle = Bundle()
                    bundle.putString("key_launcher_req_code", "LAUNCHER_LOCK")
                    callback?.launch(IntentSenderRequest.Builder(it.intentSender).build())
                }
            } else {
                // Toasts must be shown from the main thread, so this switch keeps the call
                // independent of the caller's dispatcher.
                withContext(Dispatchers.Main) {
                    ShowSelectionLimitToast(context).run()
                }
            }
        }
    }
}
