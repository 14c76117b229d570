/*
 * A Runnable whose action code picks one pictures-screen job: clearing the selection, leaving
 * selection mode, or showing or hiding the ad frame. Action 0 only reposts an action-4 task to the
 * main looper, so ad visibility can be requested from any thread.
 */
package app.albums.callbacks

import android.util.Log
import app.binding.GalleryBinding
import app.listeners.ViewUtils
import app.listeners.*
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment
import android.os.Handler
import android.os.Looper

class PicturesTask(private val fragment: NewPicturesFragment, private val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> Handler(Looper.getMainLooper()).post(
                PicturesTask(
                    fragment,
                    4
                )
            )
            1 -> {
                Log.e("Tag", "rem selection pic")
                // With a selection, it signals cancellation, clears the adapter and the selected
                // set and leaves selection mode; with none, it only turns selection mode off.
                if (fragment.viewModel.selectedFiles.size > 0) {
                    fragment.viewModel.selectionCancelled.setValue(true)
                    fragment.pictureAdapter?.clearSelection(false)
                    fragment.viewModel.isLoading.set(false)
                    fragment.isFirstLoad = false
                    fragment.viewModel.selectionMode.setValue(false)
                    fragment.viewModel.selectedFiles.clear()
                } else {
                    fragment.viewModel.selectionMode.setValue(false)
                }
            }
            2 -> fragment.isSelectionMode = false
            3 -> fragment.isSelectionMode = false
            4 -> {
                // The ad container is hidden only while a present adapter has no items
                if (fragment.pictureAdapter?.dataList?.size == 0) {
                    val frame =
                        if (fragment.viewModel.adOnTop) (fragment.binding as GalleryBinding).flAdTop else (fragment.binding as GalleryBinding).flAdBottom
                    frame.hide()
                } else {
                    // A null adapter also reaches this branch, because a null size is not equal to
                    // 0.
                    val frame =
                        if (fragment.viewModel.adOnTop) (fragment.binding as GalleryBinding).flAdTop else (fragment.binding as GalleryBinding).flAdBottom
                    frame.show()
                }
            }
            else -> {
                // Any other code clears the selection like action 1 but leaves selectionMode and
                // selectionCancelled untouched.
                if (fragment.viewModel.selectedFiles.size > 0) {
                    fragment.pictureAdapter?.clearSelection(false)
                    fragment.viewModel.isLoading.set(false)
                    fragment.viewModel.selectedFiles.clear()
                    fragment.isFirstLoad = false
                }
            }
        }
    }
}
