/*
 * Room database implementation over three tables: tbl_files, tbl_folder and tbl_lock_files.
 * createOpenHelper wires AppDbOpenDelegate into the SQLite open helper. The delegate in turn hands
 * the opened database back through openDatabase. Change notifications cover only the three tables.
 * mediaDao lazily builds a single DatabaseAccess shared by all callers.
 */
package com.syneza.newgalleryapp.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import app.query.DatabaseAccess
import app.query.MediaDao
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Collections

class AppDb_Impl : AppDb() {
  /**
   * Volatile so that a DAO published by one thread is seen by the lock-free read in mediaDao.
   */
  @Volatile
  private var daoObj: DatabaseAccess? = null

  override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty, so no shadow tables or views are tracked; only the three named tables
    // raise invalidations.
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_files", "tbl_folder",
        "tbl_lock_files")
  }

  override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper compares these identity strings with the one stored in the database when it
    // opens.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(configuration, AppDbOpenDelegate(this),
        "1a48f043656b62eedda9f8b35d4628ff", "a4b9089236ec13dc21f84d8964d53ff2")
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(configuration.context, configuration.name, _openCallback, false)
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  internal val callbacks: List<Callback>? get() = mCallbacks

  // Called by AppDbOpenDelegate.onOpen: keeps the open database and starts invalidation tracking (LiveData).
  internal fun openDatabase(db: SupportSQLiteDatabase) {
    mDatabase = db
    internalInitInvalidationTracker(db)
  }

  override fun clearAllTables() {
    val _db = super.openHelper.writableDatabase
    try {
      // All three deletes share one transaction. If any statement throws, setTransactionSuccessful
      // is skipped, and endTransaction in finally rolls back, so the tables are cleared together
      // or not at all.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `tbl_files`")
      _db.execSQL("DELETE FROM `tbl_folder`")
      _db.execSQL("DELETE FROM `tbl_lock_files`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
    }
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // No auto-migrations are defined; the list is empty.
    return ArrayList()
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // MediaDao is registered with an empty list, meaning it requires no type converters.
    _typeConvertersMap.put(MediaDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  override fun mediaDao(): MediaDao {
    // Fast path without locking once the DAO exists.
    daoObj?.let { return it }
    synchronized(this) {
      // Checked again inside the lock, so two threads that both saw null create only one
      // DatabaseAccess.
      if (daoObj == null) {
        daoObj = DatabaseAccess(this)
      }
      return daoObj!!
    }
  }
}
