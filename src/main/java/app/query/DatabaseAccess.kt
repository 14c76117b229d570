/*
 * Implements MediaDao directly over a RoomDatabase, with the same SQL as that interface's
 * annotations. Writes go through two insertion adapters and four shared statements, and each write
 * runs in its own transaction. Reads acquire a RoomSQLiteQuery, bind the flag or path, and pass it
 * to QueryTask with a result type. The two LiveData reads register QueryTask with the invalidation
 * tracker on tbl_files, so their observers get a fresh list after any write to that table. Every
 * blocking call first asserts it is not inside a suspending transaction.
 */
package app.query

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.FolderDetailsModel

/**
 * MediaDao's implementation (what Room generates as MediaDao_Impl; hand-written here, since no annotation
 * processor runs). Reads go through QueryTask: type 0 FileModel rows, 1 FolderDetailsModel rows,
 * 2 and 3 the LiveData queries. Every value is bound as a parameter.
 */
class DatabaseAccess(@JvmField val database: RoomDatabase) : MediaDao {
    /**
     * QueryTask is handed this whole instance, so it can decode the folder columns with the same
     * converter that encoded them.
     */
    @JvmField
    val dataConverter = DataConverter()

    /**
     * INSERT OR REPLACE overwrites any row whose key conflicts. nullif(?, 0) turns an idDatabase
     * of 0 into NULL, which makes SQLite assign a fresh rowid. For example, MainRepo copies a file
     * with idDatabase = 0, so each favourite or lock insert adds a new row instead of replacing id
     * 0.
     */
    private val insertionAdapterOfFileModel = object : EntityInsertionAdapter<FileModel>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `tbl_files` (`col_id_database`,`id`,`fileName`,`fileSize`,`lastModified`,`col_path`,`col_uri`,`duration`,`fileType`,`isChecked`,`selectedCount`,`mPosition`,`date`,`col_is_fav`,`col_is_trash`,`orignalPath`,`idFolder`,`timeCreated`,`timeFile`,`width`,`height`,`folderPath`,`adapterPosition`,`col_is_lock`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Placeholder indexes 1..24 must follow the column order in createQuery exactly. Nullable
        // properties go through the private helpers so that a null becomes SQL NULL; the others
        // bind directly.
        override fun bind(statement: SupportSQLiteStatement, entity: FileModel) {
            statement.bindLong(1, entity.idDatabase)
            bindLong(statement, 2, entity.id)
            bindString(statement, 3, entity.fileName)
            bindString(statement, 4, entity.fileSize)
            bindLong(statement, 5, entity.lastModified)
            bindString(statement, 6, entity.filePath)
            bindString(statement, 7, entity.fileUri)
            bindLong(statement, 8, entity.duration)
            bindString(statement, 9, entity.fileType)
            // Booleans are stored as 1/0, which is what the col_is_fav = 1 and col_is_lock = 1
            // filters compare against.
            statement.bindLong(10, if (entity.isChecked) 1L else 0L)
            statement.bindLong(11, entity.selectedCount.toLong())
            statement.bindLong(12, entity.mPosition.toLong())
            statement.bindString(13, entity.date)
            statement.bindLong(14, if (entity.favorite) 1L else 0L)
            statement.bindLong(15, if (entity.trashed) 1L else 0L)
            bindString(statement, 16, entity.orignalPath)
            bindLong(statement, 17, entity.idFolder)
            statement.bindLong(18, entity.timeCreated)
            statement.bindString(19, entity.timeFile)
            statement.bindLong(20, entity.width)
            statement.bindLong(21, entity.height)
            bindString(statement, 22, entity.folderPath)
            statement.bindLong(23, entity.adapterPosition.toLong())
            statement.bindLong(24, if (entity.isLocked) 1L else 0L)
        }
    }

    /**
     * Works the same way as the file adapter: a zero idDatabase becomes a new rowid, and any other
     * id replaces the existing row.
     */
    private val insertionAdapterOfFolderDetailsModel = object : EntityInsertionAdapter<FolderDetailsModel>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `tbl_folder` (`col_folder_id_database`,`folder`,`filesList`,`folderSize`,`folder_path`,`isChecked`) VALUES (nullif(?, 0),?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: FolderDetailsModel) {
            statement.bindLong(1, entity.idDatabase)
            // The Folder and the file list are stored as JSON text in single columns.
            bindString(statement, 2, dataConverter.fromFolder(entity.folder))
            bindString(statement, 3, dataConverter.fromFileList(entity.filesList))
            // The size is bound as a REAL, so it is read back as a floating-point value.
            statement.bindDouble(4, entity.folderSize.toDouble())
            bindString(statement, 5, entity.folderPath)
            statement.bindLong(6, if (entity.isChecked) 1L else 0L)
        }
    }

    /**
     * Each shared statement is compiled once and reused. execute acquires it and always releases
     * it again.
     */
    private val preparedStmtOfRemoveFav = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM tbl_files WHERE col_path = ? AND col_is_fav = 1"
    }

    private val preparedStmtOfRemoveFromLock = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM tbl_files WHERE col_path = ? AND col_is_lock = 1"
    }

    /**
     * Only favourite rows are moved to the new path and name; a locked row with the old path keeps
     * it.
     */
    private val preparedStmtOfUpdateFavPathName = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String =
            "UPDATE tbl_files SET col_path = ?, fileName = ? WHERE col_path = ? AND col_is_fav = 1"
    }

    private val preparedStmtOfRemoveFolder = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM tbl_folder WHERE folder_path = ?"
    }

    /**
     * The transaction commits only when setTransactionSuccessful is reached. If the insert throws,
     * endTransaction rolls it back and the exception propagates. The value returned is the new
     * rowid.
     */
    override fun insertFile(file: FileModel): Long {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val id = insertionAdapterOfFileModel.insertAndReturnId(file)
            database.setTransactionSuccessful()
            return id
        } finally {
            database.endTransaction()
        }
    }

    override fun insertFolder(folder: FolderDetailsModel): Long {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val id = insertionAdapterOfFolderDetailsModel.insertAndReturnId(folder)
            database.setTransactionSuccessful()
            return id
        } finally {
            database.endTransaction()
        }
    }

    /**
     * The flag is bound once when the LiveData is built, so that one query re-runs on every
     * tbl_files change.
     */
    override fun getFavFiles(isFav: Boolean): LiveData<List<FileModel>> =
        liveFiles("SELECT * FROM tbl_files WHERE col_is_fav = ?", isFav, 2)

    override fun getLockFiles(isLock: Boolean): LiveData<List<FileModel>> =
        liveFiles("SELECT * FROM tbl_files WHERE col_is_lock = ?", isLock, 3)

    /**
     * This runs the query synchronously on the calling thread and returns the whole list at once.
     */
    override fun getFavFilesList(isFav: Boolean): List<FileModel> =
        files(RoomSQLiteQuery.acquire("SELECT * FROM tbl_files WHERE col_is_fav = ?", 1).apply { bindLong(1, if (isFav) 1L else 0L) })

    override fun getLockFilesList(isLock: Boolean): List<FileModel> =
        files(RoomSQLiteQuery.acquire("SELECT * FROM tbl_files WHERE col_is_lock = ?", 1).apply { bindLong(1, if (isLock) 1L else 0L) })

    /**
     * MainRepo treats a non-empty result as "this path is a favourite". Matching is exact on the
     * full path string.
     */
    override fun getFavFile(path: String): List<FileModel> =
        files(RoomSQLiteQuery.acquire("SELECT * FROM tbl_files WHERE col_path = ? AND col_is_fav = 1", 1).apply { bindString(1, path) })

    @Suppress("UNCHECKED_CAST")
    override fun getAllFolder(): List<FolderDetailsModel> {
        database.assertNotSuspendingTransaction()
        // The query has zero arguments; its result type 1 yields folder rows.
        return QueryTask(this, RoomSQLiteQuery.acquire("SELECT * FROM tbl_folder", 0), 1).call() as List<FolderDetailsModel>
    }

    /**
     * This deletes only the matching rows with the favourite flag, so a locked row at the same
     * path stays.
     */
    override fun removeFav(path: String) = execute(preparedStmtOfRemoveFav, path)

    override fun removeFromLock(path: String) = execute(preparedStmtOfRemoveFromLock, path)

    /**
     * The arguments are bound in this order to fill the three placeholders: new path, new name,
     * old path.
     */
    override fun updateFavPathName(newPath: String, newName: String, oldPath: String) =
        execute(preparedStmtOfUpdateFavPathName, newPath, newName, oldPath)

    override fun removeFolder(path: String) = execute(preparedStmtOfRemoveFolder, path)

    @Suppress("UNCHECKED_CAST")
    private fun files(statement: RoomSQLiteQuery): List<FileModel> {
        // Result type 0 yields FileModel rows; the unchecked cast relies on that.
        database.assertNotSuspendingTransaction()
        return QueryTask(this, statement, 0).call() as List<FileModel>
    }

    @Suppress("UNCHECKED_CAST")
    private fun liveFiles(sql: String, flag: Boolean, type: Int): LiveData<List<FileModel>> {
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        statement.bindLong(1, if (flag) 1L else 0L)
        // The false argument marks the query as not run inside a transaction. Only tbl_files is
        // watched, so changes to tbl_folder never refresh these lists.
        return database.invalidationTracker.createLiveData(arrayOf("tbl_files"), false, QueryTask(this, statement, type))
            as LiveData<List<FileModel>>
    }

    private fun execute(shared: SharedSQLiteStatement, vararg args: String) {
        database.assertNotSuspendingTransaction()
        val statement = shared.acquire()
        // Arguments are bound positionally from 1, so callers must pass them in the SQL's
        // placeholder order.
        args.forEachIndexed { i, arg -> statement.bindString(i + 1, arg) }
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            // This release sits in the outer finally, so the statement is returned even when the
            // update or the transaction throws.
            shared.release(statement)
        }
    }

    private fun bindString(statement: SupportSQLiteStatement, index: Int, value: String?) {
        // A null value is bound as SQL NULL, because SupportSQLiteStatement.bindString takes a
        // non-null String.
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }

    private fun bindLong(statement: SupportSQLiteStatement, index: Int, value: Long?) {
        if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
    }
}
