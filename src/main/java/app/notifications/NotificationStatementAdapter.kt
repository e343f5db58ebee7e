/*
 * Gives Room's delete-or-update adapter the SQL text and parameter binding for notification rows,
 * chosen by the tag passed at construction. createQuery returns the statement for that kind, and
 * bind fills its placeholders from the entity Room hands in. For kinds 0 and 1 that entity must
 * therefore be a NotificationEntity.
 */
package app.notifications

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.tellabex.android.savenotifications.NotificationEntity

// kind 0 deletes a notification, kind 1 updates a notification; the WorkSpec update of other kinds
// is a WorkManager role that no app code reaches, so only its query text is left
class NotificationStatementAdapter(val owner: Any, database: RoomDatabase, tag: Int) : EntityDeletionOrUpdateAdapter<Any>(database) {
    /**
     * kind is fixed at construction, so each instance always issues the same statement.
     */
    val kind: Int = tag
    override fun createQuery(): String = when(kind) {
        0 -> "DELETE FROM `notifications` WHERE `id` = ?"
        1 -> "UPDATE OR ABORT `notifications` SET `id` = ?,`title` = ?,`message` = ?,`url` = ?,`cta` = ?,`createdDate` = ? WHERE `id` = ?"
        else -> "UPDATE OR ABORT `WorkSpec` SET `id` = ?,`state` = ?,`worker_class_name` = ?,`input_merger_class_name` = ?,`input` = ?,`output` = ?,`initial_delay` = ?,`interval_duration` = ?,`flex_duration` = ?,`run_attempt_count` = ?,`backoff_policy` = ?,`backoff_delay_duration` = ?,`last_enqueue_time` = ?,`minimum_retention_duration` = ?,`schedule_requested_at` = ?,`run_in_foreground` = ?,`out_of_quota_policy` = ?,`period_count` = ?,`generation` = ?,`required_network_type` = ?,`requires_charging` = ?,`requires_device_idle` = ?,`requires_battery_not_low` = ?,`requires_storage_not_low` = ?,`trigger_content_update_delay` = ?,`trigger_max_content_delay` = ?,`content_uri_triggers` = ? WHERE `id` = ?"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when(kind) {
            // The cast throws ClassCastException if an object of another type is passed.
            0 -> bindEntity(statement, entity as NotificationEntity)
            1 -> bindEntity(statement, entity as NotificationEntity)
        }
    }

    fun bindEntity(statement: SupportSQLiteStatement, entity: NotificationEntity) {
        when(kind) {
            0 -> {
                // The delete statement has a single placeholder, which takes the id.
                statement.bindLong(1, entity.id)
            }
            else -> {
                // Placeholders 1 to 6 are the SET columns and 7 is the WHERE id. The same id goes
                // into both, so the row keeps its key.
                statement.bindLong(1,      entity.id)
                // Null text fields are bound as SQL NULL so that every placeholder gets a value.
                entity.title?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
                entity.message?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
                entity.url?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
                entity.cta?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
                // createdDate is stored as epoch milliseconds taken from Date.time.
                statement.bindLong(6, entity.createdDate.time)
                statement.bindLong(7,      entity.id)
            }
        }
    }
}
