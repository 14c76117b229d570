/*
 * Declares the Room contract for tbl_files and tbl_folder; DatabaseAccess implements it with the
 * same SQL strings, so any change to a query here must be mirrored there. Boolean parameters are
 * stored and compared as 1/0, so passing false selects the rows without that flag.
 */
package app.query

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.FolderDetailsModel

/**
 * The DAO of AppDb (AppDb.mediaDao()); DatabaseAccess is its implementation. tbl_files holds the favourite
 * rows (col_is_fav) and the private-folder rows (col_is_lock), keyed by the file path (col_path);
 * tbl_folder holds folders the app saved, keyed by folder_path.
 */
@Dao
interface MediaDao {
    /**
     * With REPLACE, a key conflict deletes the old row before inserting the new one; the Long
     * returned is the rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFile(file: FileModel): Long

    @Query("SELECT * FROM tbl_files WHERE col_is_fav = :isFav")
    fun getFavFiles(isFav: Boolean): LiveData<List<FileModel>>

    @Query("SELECT * FROM tbl_files WHERE col_is_lock = :isLock")
    fun getLockFiles(isLock: Boolean): LiveData<List<FileModel>>

    @Query("SELECT * FROM tbl_files WHERE col_is_fav = :isFav")
    fun getFavFilesList(isFav: Boolean): List<FileModel>

    @Query("SELECT * FROM tbl_files WHERE col_is_lock = :isLock")
    fun getLockFilesList(isLock: Boolean): List<FileModel>

    @Query("SELECT * FROM tbl_files WHERE col_path = :path AND col_is_fav = 1")
    fun getFavFile(path: String): List<FileModel>

    @Query("DELETE FROM tbl_files WHERE col_path = :path AND col_is_fav = 1")
    fun removeFav(path: String)

    @Query("DELETE FROM tbl_files WHERE col_path = :path AND col_is_lock = 1")
    fun removeFromLock(path: String)

    /**
     * Only favourite rows are renamed; locked rows keep the old path.
     */
    @Query("UPDATE tbl_files SET col_path = :newPath, fileName = :newName WHERE col_path = :oldPath AND col_is_fav = 1")
    fun updateFavPathName(newPath: String, newName: String, oldPath: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFolder(folder: FolderDetailsModel): Long

    /**
     * This returns every saved folder at once; nothing is filtered here.
     */
    @Query("SELECT * FROM tbl_folder")
    fun getAllFolder(): List<FolderDetailsModel>

    /**
     * This removes every folder row whose path matches; a path that matches nothing changes
     * nothing.
     */
    @Query("DELETE FROM tbl_folder WHERE folder_path = :path")
    fun removeFolder(path: String)
}
