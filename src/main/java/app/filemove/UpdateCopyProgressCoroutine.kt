/*
 * Updates the "done / total" count for a copy and, once every file is reported, closes the copy
 * screen and reloads the media. For counts below the list size it only sets the text and shows the
 * progress. At completion it removes CopyMoveFragment, which needs context to be a
 * FragmentActivity, and waits one second. It then runs MediaLoader on the IO dispatcher for images
 * and videos on the external volume. Last, it clears the loading and processing flags and marks
 * the view model as processed.
 */
package app.filemove

import android.content.Context
import android.provider.MediaStore
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.folders.MediaLoader
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.FolderDetailsModel
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyMoveFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class UpdateCopyProgressCoroutine(
    private val countView: TextView,
    private val i: Int,
    private val files: ArrayList<FileModel>,
    private val controller: FileOperations,
    private val context: Context,
    private val folder: FolderDetailsModel,
    private val isMove: Boolean
) {

    suspend fun run() {

        // For example, 3 of 10 files shows "3 / 10".
        countView.text = "$i / ${files.size}"
        controller.viewModel.showProgress.value = true
        if (i != files.size) return
        AppUtils.removeFragment(context as FragmentActivity, CopyMoveFragment())
        delay(1000)
        withContext(Dispatchers.IO) {
            MediaLoader(
                context,
                folder,
                controller.viewModel,
                false,
                "external",
                "${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} " +
                        "OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}", null,
                true,
                isMove).run()
        }

        controller.viewModel.isLoading.set(false)
        controller.viewModel.isProcessing = false
        controller.viewModel.isProcessed = true
    }
}
