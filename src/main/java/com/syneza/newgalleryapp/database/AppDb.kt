package com.syneza.newgalleryapp.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.query.DataConverter
import app.query.MediaDao
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.FolderDetailsModel
import com.syneza.newgalleryapp.model.LockFilesModel

/**
 * The app's Room database "MGalley.db" (built in app.di.KoinDefinitions): favourite and locked files
 * (tbl_files), saved folders (tbl_folder) and tbl_lock_files. Room's annotation processor does not run in
 * this build, so AppDb_Impl, AppDbOpenDelegate and app.query.DatabaseAccess are the hand-written generated code.
 */
@Database(entities = [FileModel::class, FolderDetailsModel::class, LockFilesModel::class], version = 2, exportSchema = false)
@TypeConverters(DataConverter::class)
abstract class AppDb : RoomDatabase() {
    abstract fun mediaDao(): MediaDao
}
