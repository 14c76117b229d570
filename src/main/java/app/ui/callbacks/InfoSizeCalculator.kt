/*
 * Adds the sizes of the view model's selected files to a shared LongRef, then switches to the main
 * dispatcher so InfoSizeUpdater can show the total.
 */
package app.ui.callbacks

import app.main.actions.GalleryViewModel
import com.syneza.newgalleryapp.ui.bottomsheetfragments.InfoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal class InfoSizeCalculator(
    private val viewModel: GalleryViewModel,
    private val totalSize: Ref.LongRef,
    private val fragment: InfoFragment
) {

    suspend fun calculate() {
        val total = totalSize
        // The loop adds to whatever the ref already holds, so it must start at 0. For example,
        // sizes 100 and null give 100 + (-1) = 99.
        for (fileModel in viewModel.selectedFiles) {
            val currentSize = total.element
            val value = fileModel.fileSize
            // A file without a known size counts as -1.
            total.element = currentSize + (value?.toLong() ?: -1L)
        }

        withContext(Dispatchers.Main) {
            InfoSizeUpdater(
                fragment = fragment,
                sizeRef = totalSize
            ).update()
        }
    }
}
