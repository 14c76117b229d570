/*
 * Shows the current file's name, puts fileModel back into the adapter at previousPosition and
 * redraws that item, then clears progress and the processing flag.
 */
package app.ui.callbacks2

import android.util.Log
import app.binding.ViewerBaseBinding
import app.folders.ProgressState
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyOfNewImageViewerFragment

suspend fun viewerItemUpdateCoroutine(fragment: CopyOfNewImageViewerFragment) {

    val binding = fragment.binding as ViewerBaseBinding

    fragment.fileModel!!.fileName.also { binding.pageText.text = it }

    val adapter = fragment.imageViewerAdapter
    val position = fragment.previousPosition
    val presentModel = fragment.fileModel!!
    // A bad position such as -1 is caught and logged, so the reset below still runs; a null
    // fileModel throws earlier.
    try {
        adapter.apply {
            files.set(position, presentModel)
        }.notifyItemChanged(position)
    } catch (e: Exception) {
        Log.e("TException::-", e.message + " newError")
    }

    ProgressState.progress = 0
    fragment.viewModel.setProcessing(false)

}
