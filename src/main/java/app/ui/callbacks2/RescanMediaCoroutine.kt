/*
 * Updates the copy/move progress counter for each processed item and, after the last one, rescans
 * the target folder. It closes the copy/move fragment, waits one second, and runs MediaLoader for
 * the folder's images and videos on the IO dispatcher. It then clears the view model's progress
 * and operation flags.
 */
package app.ui.callbacks2

import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import app.binding.AbstractListScreenBinding
import kotlinx.coroutines.Dispatchers
import app.filemove.AppUtils
import app.folders.MediaLoader
import com.syneza.newgalleryapp.model.FolderDetailsModel
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyMoveFragment

suspend fun rescanMedia(
    fragment: CopyMoveFragment,
    index: Int,
    folderList: List<*>,
    folder: FolderDetailsModel,
    hide: Boolean,
) {

    with(fragment.binding as AbstractListScreenBinding) {
        // For example, index 2 of 4 only shows "2 / 4". The final call, with index 4, triggers the
        // removal and rescan.
        tvCounterPb.text = "$index / ${folderList.size}"
        fragment.viewModel.showProgress.value = true
        if (index == folderList.size) {
            AppUtils.removeFragment(fragment.context as FragmentActivity, CopyMoveFragment())
            // The one-second delay is a suspending, cancellable wait placed between closing the
            // fragment and starting the scan.
            kotlinx.coroutines.delay(1000L)

            kotlinx.coroutines.withContext(
                Dispatchers.IO) {
                // The loader gets its context from the binding's root view.
                MediaLoader(
                    root.context,
                    folder,
                    fragment.viewModel,
                    false,
                    MediaStore.VOLUME_EXTERNAL,
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO,
                    null,
                    true,
                    hide
                ).run()
            }
            // These flag resets happen after the IO scan completes, back on the calling
            // dispatcher.
            fragment.viewModel.isOperationRunning = false
            fragment.viewModel.showProgress.setValue(false)
            fragment.viewModel.isProcessing = false
            fragment.viewModel.isProcessed = true

        }
    }
}
