/*
 * Runs one prepared Room query against the database held by a DatabaseAccess and turns the result
 * rows into lists of file or folder models. The queryType number picks the read path: 0 maps rows
 * to FileModel objects, 1 maps rows to FolderDetailsModel objects whose folder and file list are
 * stored as JSON text and parsed with the Gson instance from the source's dataConverter, and every
 * other value maps FileModel rows the same way as 0. Types 0 and 1 close the cursor and release
 * the statement at the end of each run. Other types close only the cursor and leave the statement
 * for finalize to release. Being a Callable, the task can be submitted to an executor, and the
 * list comes back as the call result.
 */
package app.query

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow
import com.google.gson.reflect.TypeToken
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.Folder
import com.syneza.newgalleryapp.model.FolderDetailsModel
import androidx.room.util.query
import java.util.concurrent.Callable
import androidx.room.RoomSQLiteQuery

/**
 * Holds the three inputs of one query run: source supplies the database and the JSON converter,
 * statement is the already bound query, and queryType selects both the row mapping and who
 * releases the statement.
 */
class QueryTask(
    @JvmField val source: DatabaseAccess,
    @JvmField val statement: RoomSQLiteQuery,
    @JvmField val queryType: Int
) : Callable<Any?> {

    /**
     * Every branch calls execute(), so the result is the same for all types; the real choice by
     * queryType happens inside execute, and the value returned is always an ArrayList even though
     * the declared type is Any?.
     */
    override fun call(): Any? {
        return when (queryType) {
            0 -> execute()
            1 -> execute()
            else -> execute()
        }
    }

    /**
     * Returns ArrayList<*> because the element type depends on queryType: FileModel for 0 and for
     * any other value such as 3, and FolderDetailsModel for 1; callers must cast to the list type
     * matching the queryType they built.
     */
    fun execute(): ArrayList<*> {
        return if (queryType == 0) {
            readFiles()
        } else if (queryType == 1){
            // The converter is only needed on this path, because the folder and filesList columns
            // hold JSON text that must be parsed back into objects.
            val dataConverter = source.dataConverter
            val database = source.database
            // The false argument asks Room for no in-memory copy of the cursor and null passes no
            // cancellation signal, so rows are read straight from the live cursor.
            val _cursor = query(database, statement, false, null)
            try {
                // Column positions are looked up once before the row loop because they do not
                // change between rows; a missing column throws here, and the finally block still
                // closes the cursor and releases the statement.
                val _cursorIndexOfColFolderIdDatabase =
                    getColumnIndexOrThrow(_cursor, "col_folder_id_database")
                val _cursorIndexOfFolder = getColumnIndexOrThrow(_cursor, "folder")
                val _cursorIndexOfFilesList = getColumnIndexOrThrow(_cursor, "filesList")
                val _cursorIndexOfFolderSize = getColumnIndexOrThrow(_cursor, "folderSize")
                val _cursorIndexOfFolderPath = getColumnIndexOrThrow(_cursor, "folder_path")
                val _cursorIndexOfIsChecked = getColumnIndexOrThrow(_cursor, "isChecked")
                // The list is sized from the row count, so for 12 rows it starts with capacity 12
                // and never has to grow while rows are added.
                val _result: ArrayList<FolderDetailsModel> =
                    ArrayList<FolderDetailsModel>(_cursor.getCount())
                // The cursor starts before the first row, so the first moveToNext lands on row
                // one; with no rows the loop body never runs and an empty list is returned.
                while (_cursor.moveToNext()) {
                    val _item: FolderDetailsModel
                    val _tmpColFolderIdDatabase: Long
                    // The folder id is read with no null check, so this column is expected to
                    // always hold a value.
                    _tmpColFolderIdDatabase = _cursor.getLong(_cursorIndexOfColFolderIdDatabase)
                    // The folder column holds JSON text; a NULL column is kept as a null string
                    // instead of being read with getString.
                    val _tmpFolder: Folder?
                    val _tmp: String?
                    if (_cursor.isNull(_cursorIndexOfFolder)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfFolder)
                    }
                    // Building the type from an anonymous TypeToken subclass gives Gson the full
                    // declared type at run time, the same idiom used for the list type below.
                    val folderType = object : TypeToken<Folder>() {}.type
                    // Gson returns null when given a null string, so a NULL folder column produces
                    // a null Folder instead of an error.
                    val _tmpConverterResult: Folder? = dataConverter.gson.fromJson(_tmp, folderType)
                    _tmpFolder = _tmpConverterResult
                    val _tmpFilesList: List<FileModel>
                    val _tmp_1: String?
                    if (_cursor.isNull(_cursorIndexOfFilesList)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfFilesList)
                    }
                    // The TypeToken keeps the List<FileModel> element type that erasure would
                    // drop; with a raw List class Gson would fill the list with generic maps
                    // instead of FileModel objects.
                    val fileListType = object : TypeToken<List<FileModel>>() {}.type
                    // Each JSON array element becomes one FileModel, so a stored array of three
                    // file objects yields a list of three FileModel instances.
                    _tmpFilesList = dataConverter.gson.fromJson(_tmp_1, fileListType)
                    val _tmpFolderSize: Float
                    // Folder size is stored as a floating-point column and read as a Float with no
                    // null check.
                    _tmpFolderSize = _cursor.getFloat(_cursorIndexOfFolderSize)
                    val _tmpFolderPath: String?
                    if (_cursor.isNull(_cursorIndexOfFolderPath)) {
                        _tmpFolderPath = null
                    } else {
                        _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath)
                    }
                    val _tmpIsChecked: Boolean
                    val _tmp_2: Int
                    // SQLite has no boolean type, so the flag is stored as an integer.
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsChecked)
                    // Any non-zero value counts as checked: 1 gives true and 0 gives false.
                    _tmpIsChecked = _tmp_2 != 0
                    // Arguments are passed by position, so their order must match the
                    // FolderDetailsModel constructor; adding or moving a column means updating
                    // both the index lookups above and this call.
                    _item = FolderDetailsModel(
                        _tmpColFolderIdDatabase,
                        _tmpFolder,
                        _tmpFilesList,
                        _tmpFolderSize,
                        _tmpFolderPath,
                        _tmpIsChecked
                    )
                    // Rows are appended in cursor order, so the list keeps whatever ORDER BY the
                    // statement carries.
                    _result.add(_item)
                }
                // The list is the value of the try expression; the finally block runs before it
                // reaches the caller.
                _result
            } finally {
                // Closing in finally frees the cursor on both the normal path and when a lookup or
                // JSON parse throws.
                _cursor.close()
                // Releasing here ends the statement's use by this task, so a type 1 task serves a
                // single run.
                statement.release()
            }
        } else {
            // Every queryType other than 0 and 1, negative values included, takes the path that
            // keeps the statement after the run.
            readFilesUseCache()
        }
    }

    /**
     * Maps each row to a FileModel for queryType 0 and releases the statement when done; the row
     * mapping is identical to readFilesUseCache and only the cleanup differs.
     */
    private fun readFiles(): ArrayList<FileModel> {
        val _database = source.database
        // The false argument asks for no in-memory copy of the cursor and null passes no
        // cancellation signal.
        val _cursor: Cursor = query(_database, statement, false, null)
        try {
            // All 24 column positions are resolved before reading rows; any missing column throws
            // before the loop and the finally block still cleans up.
            val _cursorIndexOfColIdDatabase: Int =
                getColumnIndexOrThrow(_cursor, "col_id_database")
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfFileName: Int =
                getColumnIndexOrThrow(_cursor, "fileName")
            val _cursorIndexOfFileSize: Int =
                getColumnIndexOrThrow(_cursor, "fileSize")
            val _cursorIndexOfLastModified: Int =
                getColumnIndexOrThrow(_cursor, "lastModified")
            val _cursorIndexOfColPath: Int = getColumnIndexOrThrow(_cursor, "col_path")
            val _cursorIndexOfColUri: Int = getColumnIndexOrThrow(_cursor, "col_uri")
            val _cursorIndexOfDuration: Int =
                getColumnIndexOrThrow(_cursor, "duration")
            val _cursorIndexOfFileType: Int =
                getColumnIndexOrThrow(_cursor, "fileType")
            val _cursorIndexOfIsChecked: Int =
                getColumnIndexOrThrow(_cursor, "isChecked")
            val _cursorIndexOfSelectedCount: Int =
                getColumnIndexOrThrow(_cursor, "selectedCount")
            // The mPosition column feeds the FileModel position argument, a separate value from
            // adapterPosition.
            val _cursorIndexOfPosition: Int =
                getColumnIndexOrThrow(_cursor, "mPosition")
            val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
            val _cursorIndexOfColIsFav: Int =
                getColumnIndexOrThrow(_cursor, "col_is_fav")
            val _cursorIndexOfColIsTrash: Int =
                getColumnIndexOrThrow(_cursor, "col_is_trash")
            val _cursorIndexOfOrignalPath: Int =
                getColumnIndexOrThrow(_cursor, "orignalPath")
            val _cursorIndexOfIdFolder: Int =
                getColumnIndexOrThrow(_cursor, "idFolder")
            val _cursorIndexOfTimeCreated: Int =
                getColumnIndexOrThrow(_cursor, "timeCreated")
            val _cursorIndexOfTimeFile: Int =
                getColumnIndexOrThrow(_cursor, "timeFile")
            val _cursorIndexOfWidth: Int =
                getColumnIndexOrThrow(_cursor, "width")
            val _cursorIndexOfHeight: Int =
                getColumnIndexOrThrow(_cursor, "height")
            // The folderPath column feeds FileModel's folderModelPath argument, not its own path,
            // which comes from col_path.
            val _cursorIndexOfFolderModelPath: Int =
                getColumnIndexOrThrow(_cursor, "folderPath")
            val _cursorIndexOfAdapterPosition: Int =
                getColumnIndexOrThrow(_cursor, "adapterPosition")
            val _cursorIndexOfColIsLock: Int =
                getColumnIndexOrThrow(_cursor, "col_is_lock")
            // Capacity comes from the row count, so the list does not grow while rows are added.
            val _result: ArrayList<FileModel> = ArrayList<FileModel>(_cursor.getCount())
            // An empty result never enters the loop and yields an empty list.
            while (_cursor.moveToNext()) {
                val _item: FileModel
                val _tmpColIdDatabase: Long
                // The database id is read with no null check, unlike the nullable id column just
                // after it.
                _tmpColIdDatabase = _cursor.getLong(_cursorIndexOfColIdDatabase)
                // Nullable columns follow one pattern: test isNull first and keep null, otherwise
                // read the typed value, so NULL never becomes 0 or an empty string here.
                val _tmpId: Long?
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId)
                }
                val _tmpFileName: String?
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName)
                }
                val _tmpFileSize: String?
                if (_cursor.isNull(_cursorIndexOfFileSize)) {
                    _tmpFileSize = null
                } else {
                    _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize)
                }
                val _tmpLastModified: Long?
                if (_cursor.isNull(_cursorIndexOfLastModified)) {
                    _tmpLastModified = null
                } else {
                    _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified)
                }
                val _tmpPath: String?
                if (_cursor.isNull(_cursorIndexOfColPath)) {
                    _tmpPath = null
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfColPath)
                }
                val _tmpUri: String?
                if (_cursor.isNull(_cursorIndexOfColUri)) {
                    _tmpUri = null
                } else {
                    _tmpUri = _cursor.getString(_cursorIndexOfColUri)
                }
                val _tmpDuration: Long?
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null
                } else {
                    _tmpDuration = _cursor.getLong(_cursorIndexOfDuration)
                }
                val _tmpFileType: String?
                if (_cursor.isNull(_cursorIndexOfFileType)) {
                    _tmpFileType = null
                } else {
                    _tmpFileType = _cursor.getString(_cursorIndexOfFileType)
                }
                // Integer flags become booleans by comparing with zero, so a stored 1 gives true
                // and 0 gives false; isFav, isTrash and isLock below follow the same rule.
                val _tmpIsChecked: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfIsChecked)
                _tmpIsChecked = _tmp != 0
                val _tmpSelectedCount: Int
                // selectedCount and position are read with no null check, so these columns are
                // expected to be filled.
                _tmpSelectedCount = _cursor.getInt(_cursorIndexOfSelectedCount)
                val _tmpPosition: Int
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition)
                // Date is read as nullable text and only turned into a non-null value when the
                // model is built.
                val _tmpDate: String?
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate)
                }
                val _tmpIsFav: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfColIsFav)
                _tmpIsFav = _tmp_1 != 0
                val _tmpIsTrash: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfColIsTrash)
                _tmpIsTrash = _tmp_2 != 0
                val _tmpOrignalPath: String?
                if (_cursor.isNull(_cursorIndexOfOrignalPath)) {
                    _tmpOrignalPath = null
                } else {
                    _tmpOrignalPath = _cursor.getString(_cursorIndexOfOrignalPath)
                }
                val _tmpIdFolder: Long?
                if (_cursor.isNull(_cursorIndexOfIdFolder)) {
                    _tmpIdFolder = null
                } else {
                    _tmpIdFolder = _cursor.getLong(_cursorIndexOfIdFolder)
                }
                // timeCreated is read with no null check, so this column is expected to always
                // hold a number.
                val _tmpTimeCreated: Long
                _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated)
                val _tmpTimeFile: String?
                if (_cursor.isNull(_cursorIndexOfTimeFile)) {
                    _tmpTimeFile = null
                } else {
                    _tmpTimeFile = _cursor.getString(_cursorIndexOfTimeFile)
                }
                // Width and height are read as plain Long values with no null check.
                val _tmpWidth: Long
                _tmpWidth = _cursor.getLong(_cursorIndexOfWidth)
                val _tmpHeight: Long
                _tmpHeight = _cursor.getLong(_cursorIndexOfHeight)
                val _tmpFolderModelPath: String?
                if (_cursor.isNull(_cursorIndexOfFolderModelPath)) {
                    _tmpFolderModelPath = null
                } else {
                    _tmpFolderModelPath = _cursor.getString(_cursorIndexOfFolderModelPath)
                }
                val _tmpAdapterPosition: Int
                _tmpAdapterPosition = _cursor.getInt(_cursorIndexOfAdapterPosition)
                val _tmpIsLock: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfColIsLock)
                _tmpIsLock = _tmp_3 != 0
                // The 24 arguments are positional and must match the FileModel constructor order;
                // a NULL date or timeFile becomes an empty string here, so the model never sees
                // null for those two.
                _item = FileModel(
                    _tmpColIdDatabase, _tmpId, _tmpFileName, _tmpFileSize, _tmpLastModified,
                    _tmpPath, _tmpUri, _tmpDuration, _tmpFileType, _tmpIsChecked, _tmpSelectedCount,
                    _tmpPosition, _tmpDate ?: "", _tmpIsFav, _tmpIsTrash, _tmpOrignalPath, _tmpIdFolder,
                    _tmpTimeCreated, _tmpTimeFile ?: "", _tmpWidth, _tmpHeight, _tmpFolderModelPath,
                    _tmpAdapterPosition,_tmpIsLock
                )
                // Rows keep the order of the statement's result.
                _result.add(_item)
            }
            // The list is returned from inside try, so the finally block runs before the caller
            // receives it.
            return _result
        } finally {
            // The cursor is closed whether mapping succeeds or throws.
            _cursor.close()
            // Releasing the statement after the run means a type 0 task serves a single run.
            statement.release()
        }
    }

    /**
     * Maps rows to FileModel exactly as readFiles does, but its cleanup only closes the cursor,
     * leaving the statement bound so the same task can run it again.
     */
    private fun readFilesUseCache(): ArrayList<FileModel> {
        val _database = source.database
        // The false argument asks for no in-memory copy of the cursor and null passes no
        // cancellation signal.
        val _cursor: Cursor = query(_database, statement, false, null)
        try {
            // Column positions are resolved once per run; a missing column throws and the cursor
            // is still closed.
            val _cursorIndexOfColIdDatabase: Int =
                getColumnIndexOrThrow(_cursor, "col_id_database")
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfFileName: Int =
                getColumnIndexOrThrow(_cursor, "fileName")
            val _cursorIndexOfFileSize: Int =
                getColumnIndexOrThrow(_cursor, "fileSize")
            val _cursorIndexOfLastModified: Int =
                getColumnIndexOrThrow(_cursor, "lastModified")
            val _cursorIndexOfColPath: Int = getColumnIndexOrThrow(_cursor, "col_path")
            val _cursorIndexOfColUri: Int = getColumnIndexOrThrow(_cursor, "col_uri")
            val _cursorIndexOfDuration: Int =
                getColumnIndexOrThrow(_cursor, "duration")
            val _cursorIndexOfFileType: Int =
                getColumnIndexOrThrow(_cursor, "fileType")
            val _cursorIndexOfIsChecked: Int =
                getColumnIndexOrThrow(_cursor, "isChecked")
            val _cursorIndexOfSelectedCount: Int =
                getColumnIndexOrThrow(_cursor, "selectedCount")
            val _cursorIndexOfPosition: Int =
                getColumnIndexOrThrow(_cursor, "mPosition")
            val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
            val _cursorIndexOfIsFav: Int = getColumnIndexOrThrow(_cursor, "col_is_fav")
            val _cursorIndexOfIsTrash: Int =
                getColumnIndexOrThrow(_cursor, "col_is_trash")
            val _cursorIndexOfOrignalPath: Int =
                getColumnIndexOrThrow(_cursor, "orignalPath")
            val _cursorIndexOfIdFolder: Int =
                getColumnIndexOrThrow(_cursor, "idFolder")
            val _cursorIndexOfTimeCreated: Int =
                getColumnIndexOrThrow(_cursor, "timeCreated")
            val _cursorIndexOfTimeFile: Int =
                getColumnIndexOrThrow(_cursor, "timeFile")
            val _cursorIndexOfWidth: Int =
                getColumnIndexOrThrow(_cursor, "width")
            val _cursorIndexOfHeight: Int =
                getColumnIndexOrThrow(_cursor, "height")
            val _cursorIndexOfFolderModelPath: Int =
                getColumnIndexOrThrow(_cursor, "folderPath")
            val _cursorIndexOfAdapterPosition: Int =
                getColumnIndexOrThrow(_cursor, "adapterPosition")
            val _cursorIndexOfColIsLock: Int =
                getColumnIndexOrThrow(_cursor, "col_is_lock")
            // Capacity matches the row count, so an empty result gives an empty list with capacity
            // zero.
            val _result: ArrayList<FileModel> = ArrayList<FileModel>(_cursor.getCount())
            // Each pass reads one row; the loop ends when moveToNext finds no further row.
            while (_cursor.moveToNext()) {
                val _item: FileModel
                val _tmpColIdDatabase: Long
                _tmpColIdDatabase = _cursor.getLong(_cursorIndexOfColIdDatabase)
                val _tmpId: Long?
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId)
                }
                val _tmpFileName: String?
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName)
                }
                val _tmpFileSize: String?
                if (_cursor.isNull(_cursorIndexOfFileSize)) {
                    _tmpFileSize = null
                } else {
                    _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize)
                }
                val _tmpLastModified: Long?
                if (_cursor.isNull(_cursorIndexOfLastModified)) {
                    _tmpLastModified = null
                } else {
                    _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified)
                }
                val _tmpPath: String?
                if (_cursor.isNull(_cursorIndexOfColPath)) {
                    _tmpPath = null
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfColPath)
                }
                val _tmpUri: String?
                if (_cursor.isNull(_cursorIndexOfColUri)) {
                    _tmpUri = null
                } else {
                    _tmpUri = _cursor.getString(_cursorIndexOfColUri)
                }
                val _tmpDuration: Long?
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null
                } else {
                    _tmpDuration = _cursor.getLong(_cursorIndexOfDuration)
                }
                val _tmpFileType: String?
                if (_cursor.isNull(_cursorIndexOfFileType)) {
                    _tmpFileType = null
                } else {
                    _tmpFileType = _cursor.getString(_cursorIndexOfFileType)
                }
                val _tmpIsChecked: Boolean
                val _tmp: Int
                // Flags are stored as integers, so a non-zero value gives true; isFav, isTrash and
                // isLock use the same rule below.
                _tmp = _cursor.getInt(_cursorIndexOfIsChecked)
                _tmpIsChecked = _tmp != 0
                val _tmpSelectedCount: Int
                _tmpSelectedCount = _cursor.getInt(_cursorIndexOfSelectedCount)
                val _tmpPosition: Int
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition)
                val _tmpDate: String?
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate)
                }
                val _tmpIsFav: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFav)
                _tmpIsFav = _tmp_1 != 0
                val _tmpIsTrash: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsTrash)
                _tmpIsTrash = _tmp_2 != 0
                val _tmpOrignalPath: String?
                if (_cursor.isNull(_cursorIndexOfOrignalPath)) {
                    _tmpOrignalPath = null
                } else {
                    _tmpOrignalPath = _cursor.getString(_cursorIndexOfOrignalPath)
                }
                val _tmpIdFolder: Long?
                if (_cursor.isNull(_cursorIndexOfIdFolder)) {
                    _tmpIdFolder = null
                } else {
                    _tmpIdFolder = _cursor.getLong(_cursorIndexOfIdFolder)
                }
                val _tmpTimeCreated: Long
                _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated)
                val _tmpTimeFile: String?
                if (_cursor.isNull(_cursorIndexOfTimeFile)) {
                    _tmpTimeFile = null
                } else {
                    _tmpTimeFile = _cursor.getString(_cursorIndexOfTimeFile)
                }
                val _tmpWidth: Long
                _tmpWidth = _cursor.getLong(_cursorIndexOfWidth)
                val _tmpHeight: Long
                _tmpHeight = _cursor.getLong(_cursorIndexOfHeight)
                val _tmpFolderModelPath: String?
                if (_cursor.isNull(_cursorIndexOfFolderModelPath)) {
                    _tmpFolderModelPath = null
                } else {
                    _tmpFolderModelPath = _cursor.getString(_cursorIndexOfFolderModelPath)
                }
                val _tmpAdapterPosition: Int
                _tmpAdapterPosition = _cursor.getInt(_cursorIndexOfAdapterPosition)
                val _tmpIsLock: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfColIsLock)
                _tmpIsLock = _tmp_3 != 0
                // Positional arguments must match the FileModel constructor; a NULL date or
                // timeFile becomes an empty string, the same as in readFiles.
                _item = FileModel(
                    _tmpColIdDatabase, _tmpId, _tmpFileName, _tmpFileSize, _tmpLastModified,
                    _tmpPath, _tmpUri, _tmpDuration, _tmpFileType, _tmpIsChecked, _tmpSelectedCount,
                    _tmpPosition, _tmpDate ?: "", _tmpIsFav, _tmpIsTrash, _tmpOrignalPath, _tmpIdFolder,
                    _tmpTimeCreated, _tmpTimeFile ?: "", _tmpWidth, _tmpHeight, _tmpFolderModelPath,
                    _tmpAdapterPosition,_tmpIsLock
                )
                // Rows are appended in the order the statement returns them.
                _result.add(_item)
            }
            return _result
        } finally {
            // Only the cursor is closed here; the statement stays held by this task until finalize
            // releases it for types 2 to 4.
            _cursor.close()
        }
    }

    // Query types 2 to 4 keep their statement across calls and release it only here.
    fun finalize() {
        // Types 0 and 1 already release their statement at the end of each run, so only the types
        // that keep it are released here.
        when (queryType) {
            2, 3, 4 -> {
                statement.release()
            }
            else -> {
                // Object.finalize() does nothing and cannot be called from Kotlin.
            }
        }
    }
}
