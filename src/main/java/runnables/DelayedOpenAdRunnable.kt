package runnables

import com.syneza.newgalleryapp.ui.navigation_fragments.NewCopiedFilesFragment

/**
 * The copied-files screen's delayed step (NewCopiedFilesFragment.refreshLater posts kind 5, 200 ms after leaving
 * selection mode): clears what is still selected, as FolderFilesRunnable kind 0 does for the album screen.
 */
class DelayedOpenAdRunnable(private val fragment: NewCopiedFilesFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (fragment.viewModel.selectedFiles.size > 0) {
            fragment.fileAdapter?.clearSelection(false)
            fragment.viewModel.selectionMode.value = false
            fragment.viewModel.selectedFiles.clear()
            fragment.selectionEnabled = false
        }
    }
}
