/*
 * Builds the copy/move folder list from folders in the data model, each paired with its files and
 * their summed size, then puts a create-folder entry at the head and appends the repository
 * folders. The view changes run in Main contexts, and hideLoading finally pushes selectedItems
 * into the adapter.
 */
package app.ui.callbacks2

import android.util.Log
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.DataModel
import com.syneza.newgalleryapp.model.Folder
import com.syneza.newgalleryapp.model.FolderDetailsModel
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyMoveFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CopyMoveFragment.buildFolderList(dataModel: DataModel) {
    withContext(Dispatchers.Main) {
        showLoading()
    }
    // Placeholder row titled from a string resource, with id -2 and size and type -1 in place of
    // real folder data.
    val createFolderItem = FolderDetailsModel(
        0L,
        Folder(
            id = -2L,
            name = getString(R.string.create_new_folder),
            folderPath = "",
            size = -1,
            fileType = -1,
            showFull = false
        ),
        emptyList(),
        -1.0f
    )

    selectedItems = ArrayList(dataModel.folder.map { folder ->
        val files = dataModel.file.filter { it.idFolder == folder.id }

        val totalSize = files.map { it.fileSize!!.toFloat() }.sum()
        FolderDetailsModel(0L, folder, files, totalSize)
    })
    Log.e("TAG", "clear list:")
    selectedItems.add(0, createFolderItem)
    // A null repository result leaves the list unchanged.
    val f = viewModel.repo.getAllFolder()
    f?.let {
        selectedItems.addAll(it)
    }
    withContext(Dispatchers.Main) {
        hideLoading()
    }
}
