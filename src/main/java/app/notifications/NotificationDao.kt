/*
 * A Room DAO wired by hand. insert binds an entity into a prepared INSERT through the insertion
 * adapter, and delete hands the entity to NotificationStatementAdapter. Both suspend functions run
 * on Room's executor inside a transaction.
 */
package app.notifications

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.tellabex.android.savenotifications.NotificationEntity

/** The saved push notifications (table notifications): insert and delete, as Room runs them. */
class NotificationDao(@JvmField val database: RoomDatabase) {

    private val insertion = object : EntityInsertionAdapter<NotificationEntity>(database) {
        // nullif turns an id of 0 into NULL so SQLite assigns a new row id. ABORT makes a clash
        // with an existing id fail the insert.
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `notifications` (`id`,`title`,`message`,`url`,`cta`,`createdDate`) VALUES (nullif(?, 0),?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: NotificationEntity) {
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.title)
            statement.bindString(3, entity.message)
            // A null url is bound as SQL NULL, and so is a null cta on the next line.
            entity.url?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
            entity.cta?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
            // The date is stored as epoch milliseconds.
            statement.bindLong(6, entity.createdDate.time)
        }
    }

    private val deletion = NotificationStatementAdapter(this, database, 0)

    suspend fun insert(entity: NotificationEntity) {
        CoroutinesRoom.execute(database, true) {
            database.runInTransaction { insertion.insert(entity) }
        }
    }

    suspend fun delete(entity: NotificationEntity) {
        CoroutinesRoom.execute(database, true) {
            database.runInTransaction { deletion.handle(entity) }
        }
    }
}
