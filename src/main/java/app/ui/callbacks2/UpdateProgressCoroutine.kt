/*
 * Shows the loading overlay and sets the bar and its label to progress out of the selection size,
 * e.g. 2 / 5. It sets views, so callers switch to the main thread first.
 */
package app.ui.callbacks2

import android.view.View
import app.binding.SheetLayoutBinding
import com.syneza.newgalleryapp.ui.navigation_fragments.LockFolderFilesFragment

    suspend fun updateProgress(fragment: LockFolderFilesFragment, progress: Int) {
        (fragment.binding as SheetLayoutBinding).clLoading.visibility = View.VISIBLE
        (fragment.binding as SheetLayoutBinding).textView2.text =
            "$progress / ${fragment.viewModel.selectedFiles.size}"
        (fragment.binding as SheetLayoutBinding).progressBar.max = fragment.viewModel.selectedFiles.size
        (fragment.binding as SheetLayoutBinding).progressBar.progress = progress
    }
