/*
 * Supplies the concrete Room wiring for the notifications database: the SQLite open helper, the
 * invalidation tracker, a full table wipe and one lazily built DAO. Room calls createOpenHelper
 * and createInvalidationTracker during setup, while callers use notificationDao and clearAllTables
 * at run time. The DAO is shared state, kept in a volatile field and guarded by a lock on this
 * instance.
 */
package com.tellabex.android.savenotifications

import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.notifications.NotificationDao
import schema.SchemaCallback

public class NotificationsDatabase_Impl : NotificationsDatabase() {
  @Volatile
  @JvmField
  var _cardListBindings: NotificationDao? = null

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The two hash strings are the schema identity and legacy hashes that the open helper checks
    // against the hash stored in the file when it opens.
    val _openCallback = RoomOpenHelper(config, SchemaCallback(this, 1, 1), "a468f3d96b7b7bec1483fab3a25eb54a",
        "cf21a990c65eaa81e2954c3fe05b650a")
    val context = config.context
    val name = config.name
    // The two false flags keep the file out of the no-backup directory and forbid data loss during
    // corruption recovery.
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(context, name, _openCallback, false, false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    // No shadow tables or views are registered, so only writes to the notifications table trigger
    // invalidation.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "notifications")
  }

  override fun clearAllTables() {
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // The delete runs inside a transaction, so a failure rolls back the whole wipe.
      _db.execSQL("DELETE FROM `notifications`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs in finally, so the WAL checkpoint happens even if the delete threw; VACUUM is skipped
      // inside an outer transaction because SQLite cannot vacuum there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
    val _typesMap: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _typesMap
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      MutableList<Migration> = Arrays.asList()

  // Double-checked lazy creation of the DAO
  override fun notificationDao(): NotificationDao {
    if (_cardListBindings != null) {
      return _cardListBindings!!
    }
    synchronized(this) {
      // Checked again under the lock, so two racing threads still create only one DAO.
      if (_cardListBindings == null) {
        _cardListBindings = NotificationDao(this)
      }
      return _cardListBindings!!
    }
  }

  override fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(NotificationDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }
}
