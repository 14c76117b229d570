package app.ui.callbacks2

import com.syneza.newgalleryapp.ui.navigation_fragments.NewCopiedFilesFragment
import com.syneza.newgalleryapp.model.FileModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun NewCopiedFilesFragment.copiedFilesActionJob(files: List<*>) {
        // hideFiles reports the count of files hidden so far (1, 2, ...); DeleteProgressCoroutine2 shows it and, at the
        // last file, clears the selection.
        // The selection is cleared only after hideFiles runs its completion callback.
        newActionUtils.hideFiles(viewModel.selectedFiles, requireContext(), 0) {
            lifecycleScope.launch { DeleteProgressCoroutine2(this@copiedFilesActionJob, it, files as MutableList<FileModel>).run() }
        }
}
