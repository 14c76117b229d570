package com.syneza.newgalleryapp.model

import androidx.lifecycle.LiveData
import app.query.MediaDao

/**
 * The app's repository over AppDb (built by Koin's REPOSITORY definition, held as GalleryViewModel.repo):
 * favourites and private-folder files in tbl_files, saved folders in tbl_folder.
 */
class MainRepo(private val dao: MediaDao) {

    fun getFavFile(path: String): Boolean = dao.getFavFile(path).isNotEmpty()

    fun getFavFiles(isFav: Boolean): LiveData<List<FileModel>> = dao.getFavFiles(isFav)

    fun getFavFilesList(isFav: Boolean): List<FileModel> = dao.getFavFilesList(isFav)

    fun getLockFiles(isLock: Boolean): LiveData<List<FileModel>> = dao.getLockFiles(isLock)

    fun getLockFilesList(isLock: Boolean): List<FileModel> = dao.getLockFilesList(isLock)

    /** Stores the file as a favourite row (a new row: the media file's own idDatabase is not kept). */
    fun insertFavSingle(file: FileModel) {
        dao.insertFile(file.copy(idDatabase = 0, favorite = true, isLocked = false))
    }

    /** Stores the file as a private-folder row. */
    fun insertInLockFolder(file: FileModel) {
        dao.insertFile(file.copy(idDatabase = 0, favorite = false, isLocked = true))
    }

    fun removeFav(path: String) = dao.removeFav(path)

    fun removeFromLock(path: String) = dao.removeFromLock(path)

    fun updateFavPathName(newPath: String, newName: String, oldPath: String) =
        dao.updateFavPathName(newPath, newName, oldPath)

    fun getAllFolder(): List<FolderDetailsModel>? = dao.getAllFolder()

    fun insertFolder(folder: FolderDetailsModel) {
        dao.insertFolder(folder)
    }

    fun removeFolder(path: String) = dao.removeFolder(path)
}
