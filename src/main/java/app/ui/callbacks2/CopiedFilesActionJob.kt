package app.ui.callbacks2

import com.syneza.newgalleryapp.ui.navigation_fragments.NewCopiedFilesFragment

internal fun NewCopiedFilesFragment.copiedFilesActionJob(files: List<*>) {
        // The selection is cleared only after hideFiles runs its completion callback.
        newActionUtils.hideFiles(viewModel.selectedFiles, requireContext(), 0) {
            filterFile(viewModel.selectedType, files, true)
            viewModel.selectedFiles.clear()
        }
}
