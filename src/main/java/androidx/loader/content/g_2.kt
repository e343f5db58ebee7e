/*
 * Reads notifications for Room: call runs the prepared query on the DAO's database, maps each row
 * by column name into a NotificationEntity, and closes the cursor even when mapping throws.
 */
package androidx.loader.content

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.notifications.NotificationDao
import com.tellabex.android.savenotifications.NotificationEntity
import java.util.Date
import java.util.concurrent.Callable

/** Kind 1: runs a query on the notifications table and reads each row into a NotificationEntity. */
class g_2(val kind: Int, val dao: NotificationDao, val query: RoomSQLiteQuery) : Callable<List<NotificationEntity>> {

    override fun call(): List<NotificationEntity> {
        val cursor = query(dao.database, query, false, null)
        try {
            val list = ArrayList<NotificationEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws if a column is missing; createdDate is read as
                // epoch-style long and wrapped in a Date.
                list.add(NotificationEntity(
                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("title")),
                    cursor.getString(cursor.getColumnIndexOrThrow("message")),
                    cursor.getString(cursor.getColumnIndexOrThrow("url")),
                    cursor.getString(cursor.getColumnIndexOrThrow("cta")),
                    Date(cursor.getLong(cursor.getColumnIndexOrThrow("createdDate")))
                ))
            }
            return list
        } finally {
            cursor.close()
        }
    }

    /**
     * The query is released only when this object is collected, so the same g_2 can run call more
     * than once.
     */
    protected fun finalize() {
        query.release()
    }
}
