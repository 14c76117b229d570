/*
 * Receives media scanner completion callbacks and, depending on the mode in i, refreshes a viewer
 * after a rename, refreshes after a deletion, or records a newly scanned folder. The three untyped
 * constructor arguments take different roles in each mode and are cast on every callback, so the
 * caller must pass the types that mode expects.
 */
package app.ui.callbacks2

import app.gallery.ui.FolderAdapter
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyOfNewImageViewerFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewImageViewerFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.filemove.insertFolderTask
import app.main.actions.GalleryViewModel

/**
 * Mode 0 takes a counter, a FileModel and a CopyOfNewImageViewerFragment; mode 1 a
 * NewImageViewerFragment, the remaining list and the removed entries; other modes a FolderAdapter,
 * a GalleryViewModel and a folder name.
 */
class MediaScanListener2(val i: Int, val ref: Any, val mediaFile: Any, val fragment: Any) :
    MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        when (i) {
            0 -> {
                val counter = ref as Ref.IntRef
                val item = mediaFile as FileModel
                val fragment = fragment as CopyOfNewImageViewerFragment
                counter.element++
                Log.e("tagv", "$uri, $path")
                // The rename scans two paths with one counter, so only the second completion
                // updates the model and reloads.
                if (counter.element == 2) {
                    if (uri != null) {
                        item.fileUri = uri.toString()
                        item.id = uri.lastPathSegment?.toLongOrNull()
                    }

                    fragment.fileModel =item
                    // Launching on the main dispatcher keeps the UI reload on the main thread
                    // whichever thread delivers the callback.
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        fragment.loadFileData()
                    }



                }
            }

            1 -> {
                val viewerFragment = ref as NewImageViewerFragment
                val likedFileModelList = mediaFile as List<FileModel>
                val likedFileModelToRemove = fragment as List<FileModel>
                Log.e("Tak", "Scanned $path:")
                Log.e("tak", "-> uri=$uri")
                // This scope is not tied to any lifecycle, so it is not cancelled when the
                // fragment goes away.
                CoroutineScope(Dispatchers.Main).launch {
                    ScanRefreshCoroutine(viewerFragment,likedFileModelList,likedFileModelToRemove)

                }


            }

            else -> {
                val adapterFolder = ref as FolderAdapter
                val viewModel = mediaFile as GalleryViewModel
                val folderName = fragment as String
                Log.e("Tag", "Scanned folder path: $path")
                Log.e("Tag", "Scanned folder uri: $uri")
                CoroutineScope(Dispatchers.Main).launch {
                    insertFolderTask(
                        uri,
                        path,
                        adapterFolder,
                        viewModel,
                        folderName

                    )
                }
            }
        }
    }
}
