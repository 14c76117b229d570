/*
 * Receives a loaded file list, sorts a copy with a FileComparator whose mode depends on type,
 * wraps it in a new DataModel and assigns it to a GalleryViewModel LiveData so its observers get
 * the sorted list.
 */
package app.main.actions

import com.syneza.newgalleryapp.model.DataModel
import com.syneza.newgalleryapp.model.FileModel
import kotlin.jvm.internal.Lambda
import app.sorting.FileComparator

class DataListPublisher(private val viewModel: GalleryViewModel, private val type: Int) : Lambda<Unit>(1),
    (List<FileModel>?) -> Unit {
    override fun invoke(filesLis: List<FileModel>?) {
        // type 0 sorts into the current files, any other type into the secondary files
        if (type == 0) {
            val sortedList = filesLis?.sortedWith(
                FileComparator(8)
            )
            val blockModelList = sortedList!!.toMutableList()
            val pagedData = DataModel(
                blockModelList
            )
            // The LiveData value is assigned directly rather than posted, so invoke must run on
            // the main thread, as LiveData.setValue requires.
            viewModel.currentFiles.value = pagedData

        } else {
            val sortedList = filesLis?.sortedWith(
                FileComparator(9)
            )
            val blockModelList = sortedList!!.toMutableList()
            val pagedData = DataModel(
                blockModelList
            )
            viewModel.secondaryFiles.value = pagedData
        }
    }
}
