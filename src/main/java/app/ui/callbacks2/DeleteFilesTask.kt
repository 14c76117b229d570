/*
 * Updates the image viewer after a deletion by changing the fragment's adapter, view model and
 * binding in place. It drops the adapter's first entry, hides the bottom sheet, passes
 * removedItems to the view model, picks the current file again and redraws the page caption. It
 * then unlocks that file if it is locked, shows a toast, refreshes the favorite icon and adjusts
 * the stored image or video counter. A single catch surrounds every step, so the first exception
 * skips all later steps and is only logged.
 */
package app.ui.callbacks2

import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.d_2
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.ShowBottomSheet
import com.syneza.newgalleryapp.ui.navigation_fragments.NewImageViewerFragment
import app.binding.ViewerBaseBinding
import app.filemove.AppUtils

class DeleteFilesTask(
    private val fragment: NewImageViewerFragment,
    private val removedItems: MutableList<FileModel>?,
    private val items: MutableList<FileModel>
) {
    fun execute() {
        try {
            // Always removes index 0 and notifies only that row, so the RecyclerView animates a
            // single removal.
            fragment.adapter.items.removeAt(0)
            fragment.adapter.notifyItemRemoved(0)

            fragment.viewModel.sheetLive.j(ShowBottomSheet(false, ""))
            fragment.viewModel.updateFiles(removedItems)

            // If the list has shrunk to exactly `position` entries, the old position is past the
            // end and steps back one (size 3 with position 3 gives 2); currentFile then keeps its
            // previous value.
            if (fragment.adapter.items.size == fragment.position) {
                fragment.position -= 1
            } else if (fragment.adapter.items.isNotEmpty()) {
                fragment.currentFile = fragment.adapter.items[fragment.position]
            }

            // `!!` throws when currentFile is null; the catch below absorbs it, and nothing after
            // this point runs.
            Log.e("tar--", fragment.currentFile!!.fileName.toString())
            (fragment.binding as ViewerBaseBinding).pageText.text = fragment.currentFile!!.fileName

            if (fragment.currentFile?.isLocked!!) {
                Log.e(TAG, "deleteFiles locked files: ${fragment.currentFile?.filePath}")
                fragment.viewModel.repo.removeFromLock(fragment.currentFile?.filePath.toString())
                removedItems!!.remove(items[0])
            }

            val context = fragment.requireContext()
            // Cancels any toast still showing before the new one is created, so toasts do not
            // queue up.
            AppUtils.currentToast?.cancel()
            AppUtils.currentToast = Toast.makeText(context, 2131886371, Toast.LENGTH_SHORT)
            AppUtils.currentToast?.show()

            if (fragment.currentFile?.favorite == true) {
                (fragment.binding as ViewerBaseBinding).moreButton.setImageResource(R.drawable.favorite)
            } else {
                (fragment.binding as ViewerBaseBinding).moreButton.setImageResource(R.drawable.star_empty)
            }

            // Only fileType "1" shows the set-as button and decrements the "key_img_count" value;
            // any other type, including null, decrements "key_vid_count" instead.
            if (fragment.currentFile?.fileType == "1") {
                (fragment.binding as ViewerBaseBinding).tvSetAs.visibility = View.VISIBLE
                fragment.imageCount = d_2.Z(fragment.requireContext(), "key_img_count").minus(1)
                d_2.D0(fragment.requireContext(), fragment.imageCount, "key_img_count")
                fragment.viewModel.pageSize.i(fragment.imageCount)
            } else {
                (fragment.binding as ViewerBaseBinding).tvSetAs.visibility = View.GONE
                fragment.videoCount = d_2.Z(fragment.requireContext(), "key_vid_count").minus(1)
                d_2.D0(fragment.requireContext(), fragment.videoCount, "key_vid_count")
                fragment.viewModel.pageIndex.i(fragment.videoCount)
            }
        } catch (e: Exception) {
            Log.e(TAG, "deleteFiles: exception $e")
        }
    }

    companion object {
        private const val TAG = "NewImageViewerFragment"
    }
}
