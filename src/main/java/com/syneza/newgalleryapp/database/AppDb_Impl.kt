package com.syneza.newgalleryapp.database

import A0.e_2
import A0.g_2
import P0.l_2
import app.query.DatabaseAccess
import app.query.MediaDao
import java.util.Collections
import w0.E_2
import w0.f_2
import w0.q_2

class AppDb_Impl : AppDb() {
  @Volatile
  private var daoObj: DatabaseAccess? = null

  override fun d(): q_2 {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    // The three tables this database tracks for invalidation. There are no shadow tables or views.
    return q_2(this, _shadowTablesMap, _viewTables, "tbl_files", "tbl_folder",
        "tbl_lock_files")
  }

  override fun e(configuration: f_2): g_2 {
    val _openCallback: E_2 = E_2(configuration, l_2(this, 2, 1),
        "1a48f043656b62eedda9f8b35d4628ff", "a4b9089236ec13dc21f84d8964d53ff2")
    val _sqliteConfig: e_2 = e_2(configuration.a, configuration.b, _openCallback, false)
    return configuration.c.i(_sqliteConfig)
  }

  /**
   * No auto migrations are supplied.
   */
  override fun f(autoMigrationSpecs: LinkedHashMap<Any, Any>): List<Any> {
    return ArrayList()
  }

  override fun h(): Set<Any> = HashSet()

  override fun i(): Map<Class<out Any>, List<Any>> {
    val _typeConvertersMap: HashMap<Class<out Any>, List<Any>> = HashMap()
    // MediaDao is registered with an empty converter list.
    _typeConvertersMap.put(MediaDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  override fun p(): MediaDao {
    // Lock-free fast path. @Volatile makes a published instance visible here.
    daoObj?.let { return it }
    synchronized(this) {
      // Checked again under the lock so concurrent callers still get a single instance.
      if (daoObj == null) {
        daoObj = DatabaseAccess(this)
      }
      return daoObj!!
    }
  }
}
