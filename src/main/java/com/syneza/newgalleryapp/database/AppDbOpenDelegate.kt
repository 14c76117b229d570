/*
 * Supplies Room's open helper with AppDb's schema at version 2. On a new database it creates the
 * three tables, and dropAllTables removes them all. On each open it hands the database to
 * AppDb_Impl before the registered callbacks run. Schema validation only confirms that each table
 * exists.
 */
package com.syneza.newgalleryapp.database

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The schema of AppDb, version 2 (what Room generates as AppDb_Impl's open-helper delegate): creates and
 * drops the three tables and starts the invalidation tracker when the database opens.
 */
class AppDbOpenDelegate(private val appDb: AppDb_Impl) : RoomOpenHelper.Delegate(2) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // Columns mirror FileModel's fields; NOT NULL marks the non-null properties, and boolean
        // flags such as col_is_fav and col_is_lock are stored as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_files` (`col_id_database` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `fileName` TEXT, `fileSize` TEXT, `lastModified` INTEGER, `col_path` TEXT, `col_uri` TEXT, `duration` INTEGER, `fileType` TEXT, `isChecked` INTEGER NOT NULL, `selectedCount` INTEGER NOT NULL, `mPosition` INTEGER NOT NULL, `date` TEXT NOT NULL, `col_is_fav` INTEGER NOT NULL, `col_is_trash` INTEGER NOT NULL, `orignalPath` TEXT, `idFolder` INTEGER, `timeCreated` INTEGER NOT NULL, `timeFile` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `folderPath` TEXT, `adapterPosition` INTEGER NOT NULL, `col_is_lock` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_folder` (`col_folder_id_database` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folder` TEXT, `filesList` TEXT NOT NULL, `folderSize` REAL NOT NULL, `folder_path` TEXT, `isChecked` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_lock_files` (`col_lock_id_database` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `col_name` TEXT NOT NULL, `col_path` TEXT NOT NULL)")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `tbl_files`")
        db.execSQL("DROP TABLE IF EXISTS `tbl_folder`")
        db.execSQL("DROP TABLE IF EXISTS `tbl_lock_files`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        appDb.callbacks?.forEach { it.onCreate(db) }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        // AppDb_Impl is given the open database first, so it is ready before any registered
        // callback works with it.
        appDb.openDatabase(db)
        appDb.callbacks?.forEach { it.onOpen(db) }
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for (table in listOf("tbl_files", "tbl_folder", "tbl_lock_files")) {
            // Each table name is looked up in sqlite_master, and columns are not compared. A
            // database holding tbl_files and tbl_folder but not tbl_lock_files fails with
            // "tbl_lock_files missing".
            val cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(table))
            val found = cursor.use { it.count > 0 }
            if (!found) return RoomOpenHelper.ValidationResult(false, "$table missing")
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }
}
