/*
 * Deletes stored favourites whose path is missing from favPathsList, then deletes stored folders
 * whose path does appear in customFolder.
 */
package app.folders

import app.main.actions.GalleryViewModel
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.Folder

internal suspend fun pruneFavorites(
    viewmodel: GalleryViewModel,
    favPathsList: List<FileModel>,
    customFolder: MutableList<Folder>,
) {

    viewmodel.repo.getFavFilesList(true).forEach {
        // The path list is rebuilt for each favourite.
        if (it.filePath !in favPathsList.map { f -> f.filePath }) {
            viewmodel.repo.removeFav(it.filePath.toString())
        }
    }
    // A null folder list throws here, after favourites were pruned.
    viewmodel.repo.getAllFolder()!!.forEach {
        if (it.folderPath in customFolder.map { f -> f.folderPath }) {
            viewmodel.repo.removeFolder(it.folderPath.toString())
        }
    }
}
