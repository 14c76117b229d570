/*
 * Builds a folder record from a scanned MediaStore uri, adds it to the adapter when one is given
 * and always inserts it through the view model's repository.
 */
package app.filemove

import app.gallery.ui.FolderAdapter
import android.net.Uri
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.Folder
import com.syneza.newgalleryapp.model.FolderDetailsModel
import app.main.actions.GalleryViewModel

suspend fun insertFolderTask(
    uri: Uri?, path: String?, folderAdapter: FolderAdapter?,
    viewModel: GalleryViewModel, folderName: String
) {
    // Takes the numeric id from the uri's last segment, e.g. ".../files/123" gives 123; a
    // non-numeric segment leaves folder null.
    val folderId = uri?.lastPathSegment?.toLongOrNull()
    val folder = if (folderId != null) {
        Folder(
            id = folderId,
            name = folderName,
            folderPath = FolderHelper.folderPath,
            size = 0,
            fileType = -1,
            showFull = false
        )
    } else {
        null
    }
    // The record starts with an empty file list and zero size whether or not a Folder was built.
    val folderDetailsModel = FolderDetailsModel(0L, folder, ArrayList<FileModel>(), 0.0f, path, false)
    folderAdapter?.addFolder(folderDetailsModel)
    viewModel.repo.insertFolder(folderDetailsModel)
}
