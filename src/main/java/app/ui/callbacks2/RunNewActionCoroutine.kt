/*
 * Passes the current selection to newActionUtils.hideFiles and, for each position it reports,
 * launches moveToLock on the fragment's lifecycle scope with the given list.
 */
package app.ui.callbacks2

import androidx.lifecycle.lifecycleScope
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.navigation_fragments.NewFolderFilesFragment
import kotlinx.coroutines.launch

suspend fun NewFolderFilesFragment.runNewAction(files: MutableList<FileModel>) {
    newActionUtils.hideFiles(viewModel.selectedFiles, requireContext(), 0) { position: Int ->
        lifecycleScope.launch { moveToLock(position, files) }
    }
}
