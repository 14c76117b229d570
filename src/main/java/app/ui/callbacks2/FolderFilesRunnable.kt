/*
 * Runs one of three UI tasks chosen by mode. Mode 0 ends selection mode when any files are
 * selected, mode 1 posts a mode 2 runnable to the main looper, and every other mode shows or hides
 * the ad container.
 */
package app.ui.callbacks2

import app.listeners.ViewUtils
import app.listeners.*
import com.syneza.newgalleryapp.ui.navigation_fragments.NewFolderFilesFragment
import android.os.Handler
import android.os.Looper

class FolderFilesRunnable(
    private val fragment: NewFolderFilesFragment,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val v = NewFolderFilesFragment.FLAG_NONE

                // With nothing selected this mode changes nothing, and shouldRefresh keeps its
                // value.
                if (fragment.viewModel.selectedFiles.size > 0) {
                    fragment.adapter?.clearSelection(false)
                    fragment.viewModel.selectionMode.value = false
                    fragment.viewModel.selectedFiles.clear()
                    fragment.shouldRefresh = false
                }
            }

            1 -> {
                val v = NewFolderFilesFragment.FLAG_NONE
                Handler(Looper.getMainLooper()).post(FolderFilesRunnable(fragment, 2))
            }

            else -> {
                val v = NewFolderFilesFragment.FLAG_NONE
                val h = fragment.adapter
                val w = fragment.binding.flAd
                // The ad view is hidden only when an adapter exists with an empty dataList; a null
                // adapter leaves the ad visible.
                if (h != null && h.dataList.size == 0) {
                    w.hide()
                } else {
                    w.show()
                }
            }
        }
    }
}
