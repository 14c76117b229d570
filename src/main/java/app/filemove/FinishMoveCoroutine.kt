/*
 * Runs after each file of a copy or move finishes, showing the running count and keeping the
 * progress flag on. Only when the count reaches the list size does it close the copy/move fragment
 * and reload the folder's images and videos through MediaLoader on the IO dispatcher. After that
 * it marks the view model as no longer processing and as processed.
 */
package app.filemove

import android.content.Context
import android.util.Log
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.folders.MediaLoader
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.FolderDetailsModel
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyMoveFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FinishMoveCoroutine(
    private val progressText: TextView,
    private val doneCount: Int,
    private val items: List<FileModel>,
    private val viewModel: FileOperations,
    private val context: Context,
    private val folder: FolderDetailsModel,
    private val isCopy: Boolean
) {

    suspend fun run() {
        progressText.text = "$doneCount / ${items.size}"
        viewModel.viewModel.showProgress.value = true

        // With 3 of 5 files done, the text reads "3 / 5" and the method returns here.
        if (doneCount != items.size) return

        // UI cleanup
        AppUtils.removeFragment(context as FragmentActivity, CopyMoveFragment())

        Log.e("TAGf", "preformMove: after change in data")

        withContext(Dispatchers.IO) {
            MediaLoader(
                context,
                folder,
                viewModel.viewModel,
                false,
                "external",
                "media_type=1 OR media_type=3",
                null,
                true,
                isCopy
            ).run()
        }

        viewModel.viewModel.showProgress.value = false
        viewModel.viewModel.isProcessing = false
        viewModel.viewModel.isProcessed = true
    }
}
