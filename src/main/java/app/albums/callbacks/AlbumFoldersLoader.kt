/*
 * Rebuilds the fragment's album list in place from the data model: an entry per folder with its
 * files and summed size, then synthetic "All" and, if any favourites exist, "Favourite" entries
 * placed in front, then repository folders appended. Only the final hand-off to
 * AlbumsUpdateCoroutine runs on the main dispatcher.
 */
package app.albums.callbacks

import app.sorting.FileComparator
import com.syneza.newgalleryapp.model.DataModel
import com.syneza.newgalleryapp.model.Folder
import com.syneza.newgalleryapp.model.FolderDetailsModel
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewAlbumsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AlbumFoldersLoader(fragment: NewAlbumsFragment, model: DataModel) {
        // list is the same object as fragment.albums, so clearing and adding here change the
        // fragment's list directly.
        val list = fragment.albums
        var favModel: FolderDetailsModel? = null

        if (list.isNotEmpty() && list[0].folder?.name == "Favourite") {
            favModel = list[0]
        }

        list.clear()

        try {
            val folderList = model.folder.map { folder ->
                val files = model.file.filter { it.folderPath == folder.folderPath }
                // Sizes are summed as floats; files of size 1500 and 2500 give a folderSize of
                // 4000.0.
                val size = files.map { it.fileSize!!.toFloat() }.sum()
                FolderDetailsModel(
                    idDatabase = 0L,
                    folder = folder,
                    filesList = files,
                    folderSize = size,
                    folderPath = folder.folderPath
                )
            }
            list.addAll(folderList)
        } catch (e: Exception ) {
            // A failure leaves the list without per-folder entries
        }
        val allFolder = Folder(
            id = -4L,
            name = "All",
            folderPath = "",
            size = model.file.size,
            fileType = -1,
            showFull = false
        )

        val allDetails = FolderDetailsModel(
            idDatabase = 0L,
            folder = allFolder,
            filesList = model.file,
            folderSize = model.file.map { it.fileSize!!.toFloat() }.sum()
        )

        list.add(0, allDetails)
        val favorites = fragment.viewModel.repo.getFavFilesList(true)
        val favFiles = favorites.sortedWith(FileComparator.BY_FAVORITE_DESC)
        val lockedList = fragment.viewModel.repo.getLockFilesList(true)
        val lockedFiles = lockedList.sortedWith(FileComparator.BY_LOCKED_DESC)

        val favoriteFolder = Folder(
            id = -3L,
            name = "Favourite",
            folderPath = "",
            size = favFiles.size,
            fileType = -1,
            showFull = false
        )

        val favoriteDetails = FolderDetailsModel(
            idDatabase = 0L,
            folder = favoriteFolder,
            filesList = favFiles,
            folderSize = favFiles.map { it.fileSize!!.toFloat() }.sum()
        )

        if (favFiles.isNotEmpty()) {
            // Both synthetic entries are inserted at index 0, so with favourites the order becomes
            // Favourite, All, then the per-folder entries; without favourites All stays first.
            list.add(0, favoriteDetails)
        }

        // Repository folders are appended after the model-built entries, not merged with them.
        fragment.albums.addAll(fragment.viewModel.repo.getAllFolder() ?: emptyList())

        // The update call runs on the main dispatcher and receives the sorted favourite files.
        withContext(Dispatchers.Main) {
            AlbumsUpdateCoroutine(fragment, model, favFiles)
        }

}
