/*
 * Reports progress through a copy/move batch. Each call writes "index / total" to the counter and
 * raises showProgress. When index equals folderList.size, it closes the copy/move fragment and
 * reloads the target folder's images and videos through MediaLoader on the IO dispatcher. It then
 * lowers the progress and operation flags on the view model.
 */
package app.ui.callbacks2

import android.provider.MediaStore
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.binding.AbstractListScreenBinding
import kotlinx.coroutines.Dispatchers
import app.filemove.AppUtils
import app.folders.MediaLoader
import com.syneza.newgalleryapp.model.FolderDetailsModel
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyMoveFragment

suspend fun performMove(
    fragment: CopyMoveFragment,
    index: Int,
    folderList: List<*>,
    folder: FolderDetailsModel,
    hide: Boolean,
) {

    with(fragment.binding as AbstractListScreenBinding) {
        // For example, index 3 of 5 items shows "3 / 5" and returns. Only the call with index 5
        // runs the finishing steps.
        tvCounterPb.text = "$index / ${folderList.size}"
        fragment.viewModel.showProgress.value = true
        if (index == folderList.size) {
            AppUtils.removeFragment(fragment.context as FragmentActivity, CopyMoveFragment())

                Log.e("TAGf", "preformMove: after change in data")

            // The MediaStore selection keeps only rows whose media type is image or video, read
            // from the external volume.
            kotlinx.coroutines.withContext(
                Dispatchers.IO) {
                MediaLoader(
                    fragment.requireContext(),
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


            // These resets run after withContext returns, back on the caller's dispatcher, so
            // showProgress is set there rather than on IO.
            fragment.viewModel.isOperationRunning = false
            fragment.viewModel.showProgress.setValue(false)
            fragment.viewModel.isProcessing = false
            fragment.viewModel.isProcessed = true

        }
    }
}
