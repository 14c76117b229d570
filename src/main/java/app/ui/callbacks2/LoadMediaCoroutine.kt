/*
 * Loads image and video entries for the copy/move screen after a one-second delay. It runs
 * MediaLoader on IO with the string "external" and a selection that matches media_type=1 OR
 * media_type=3, the MediaStore image and video types.
 */
package app.ui.callbacks2

import android.provider.MediaStore
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyMoveFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.folders.MediaLoader
import app.filemove.FolderHelper

suspend fun CopyMoveFragment.loadMedia() {
    delay(1000)
    // When flagZ is set, FolderHelper's details are used with a final true and the flag is then
    // cleared, so the next call takes the other branch. The flag is cleared only after run
    // returns.
    if (viewModel.flagZ) {
        withContext(Dispatchers.IO) {
            MediaLoader(
                requireContext(),
                FolderHelper.folderDetails!!,
                viewModel,
                false,
                "external",
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO,
                null,
                true,
                true
            ).run()
        }
        viewModel.flagZ = false
    }
    else {
        withContext(Dispatchers.IO) {
            MediaLoader(
                requireContext(),
                folderDetails!!,
                viewModel,
                false,
                "external",
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO,
                null,
                true,
                false
            ).run()
        }
    }
}
