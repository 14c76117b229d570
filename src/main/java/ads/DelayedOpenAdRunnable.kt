package ads

import com.syneza.newgalleryapp.ui.navigation_fragments.LockFolderFilesFragment

/**
 * Posted 200 ms after a screen leaves selection mode. Kind 4 (LockFolderFilesFragment): the selection is reset
 * in the adapter and the view model once something is still selected.
 */
class DelayedOpenAdRunnable(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            4 -> {
                val fragment = target as LockFolderFilesFragment
                if (fragment.viewModel.selectedFiles.size > 0) {
                    fragment.fileAdapter?.clearSelection(false)
                    fragment.viewModel.selectionMode.value = false
                    fragment.viewModel.selectedFiles.clear()
                    fragment.selectionActive = false
                }
            }
        }
    }
}
