/*
 * Turns a progress count into UI updates and can be used wherever an (Int) -> Unit callback is
 * expected. Each call sets the progress bar's max to the list size and its progress to the count.
 * It also launches a main-thread coroutine: mode 0 runs UpdateCopyProgressCoroutine, and any other
 * mode runs FinishMoveCoroutine. Each call creates a fresh CoroutineScope, so the launched jobs
 * are tied to no lifecycle and may run after the bar has been set.
 */
package app.filemove

import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.FolderDetailsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProgressUpdateLambda(
    private val progressBar: ProgressBar,
    private val files: List<FileModel>,
    private val countView: TextView,
    private val controller: FileOperations,
    private val context: Context,
    private val folder: FolderDetailsModel,
    private val isMove: Boolean,
    private val mode: Int,
) : ((Int) -> Unit) {

    // Progress callback: mode 0 reports copy progress, any other mode move progress
    override fun invoke(p1: Int) {
        onProgress(p1)
    }

    fun onProgress(i: Int) {
        when (mode) {
            0 -> {
                CoroutineScope(Dispatchers.Main).launch {
                    UpdateCopyProgressCoroutine(
                        countView,
                        i,
                        files as ArrayList<FileModel>,
                        controller, context, folder, isMove
                    ).run()

                }
                progressBar.max = files.size
                progressBar.progress = i

            }

            else -> {
                CoroutineScope(Dispatchers.Main).launch {
                    FinishMoveCoroutine(
                        countView,
                        i,
                        files,
                        controller,
                        context,
                        folder, isMove
                    ).run()
                }
                progressBar.max = files.size
                progressBar.progress = i
            }
        }
    }
}
