/*
 * Supplies the SQL and the check that the open helper runs for this database. createAllTables
 * builds the table and a single master-table row, dropAllTables removes only the notifications
 * table, onOpen passes the open database on, and onValidateSchema compares the table read from the
 * file with the expected column list.
 */
package schema

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.tellabex.android.savenotifications.NotificationsDatabase

/**
 * The schema of NotificationsDatabase (version 1): its one table, notifications, created,
 * dropped and checked when the file opens.
 */
class SchemaCallback(val database: NotificationsDatabase, version: Int, val kind: Int) : RoomOpenHelper.Delegate(version) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS makes a repeat run harmless; url and cta are the only nullable columns,
        // matching their false notNull flags below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `url` TEXT, `cta` TEXT, `createdDate` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps one row under the fixed id, so a repeat run overwrites the
        // stored value instead of adding a row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a468f3d96b7b7bec1483fab3a25eb54a')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // room_master_table is left in place; the next createAllTables replaces its row.
        db.execSQL("DROP TABLE IF EXISTS `notifications`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.onOpened(db)
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val columns = HashMap<String, TableInfo.Column>()
        // Arguments are name, type, notNull, primary-key position and default; only id has a
        // nonzero position, so it alone is the key.
        columns["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        columns["title"] = TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columns["message"] = TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columns["url"] = TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columns["cta"] = TableInfo.Column("cta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columns["createdDate"] = TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val expected = TableInfo("notifications", columns, HashSet(), HashSet())
        val existing = TableInfo.read(db, "notifications")
        // On a mismatch, both table descriptions go into the message, so the log shows which
        // column differs.
        return if (expected == existing) RoomOpenHelper.ValidationResult(true, null)
        else RoomOpenHelper.ValidationResult(false, "notifications(NotificationEntity).\n Expected:\n$expected\n Found:\n$existing")
    }
}
