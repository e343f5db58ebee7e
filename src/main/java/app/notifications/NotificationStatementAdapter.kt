package app.notifications

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.OutOfQuotaPolicy
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkTypeConverters
import com.tellabex.android.savenotifications.NotificationEntity

// kind 0 deletes a notification, kind 1 updates a notification, any other kind updates a WorkSpec
class NotificationStatementAdapter(val owner: Any, database: RoomDatabase, tag: Int) : EntityDeletionOrUpdateAdapter<Any>(database) {
    /**
     * Fixed at construction, so createQuery and bind always agree on which statement and entity
     * type apply.
     */
    val kind: Int = tag
    override fun createQuery(): String = when(kind) {
        0 -> "DELETE FROM `notifications` WHERE `id` = ?"
        // Seven placeholders: the id is bound to slot 1 in SET and again to slot 7 in WHERE.
        1 -> "UPDATE OR ABORT `notifications` SET `id` = ?,`title` = ?,`message` = ?,`url` = ?,`cta` = ?,`createdDate` = ? WHERE `id` = ?"
        else -> "UPDATE OR ABORT `WorkSpec` SET `id` = ?,`state` = ?,`worker_class_name` = ?,`input_merger_class_name` = ?,`input` = ?,`output` = ?,`initial_delay` = ?,`interval_duration` = ?,`flex_duration` = ?,`run_attempt_count` = ?,`backoff_policy` = ?,`backoff_delay_duration` = ?,`last_enqueue_time` = ?,`minimum_retention_duration` = ?,`schedule_requested_at` = ?,`run_in_foreground` = ?,`out_of_quota_policy` = ?,`period_count` = ?,`generation` = ?,`required_network_type` = ?,`requires_charging` = ?,`requires_device_idle` = ?,`requires_battery_not_low` = ?,`requires_storage_not_low` = ?,`trigger_content_update_delay` = ?,`trigger_max_content_delay` = ?,`content_uri_triggers` = ? WHERE `id` = ?"
    }

    /**
     * The entity is cast by kind, so passing the wrong type for this kind throws
     * ClassCastException.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
        when(kind) {
            0 -> bindEntity(statement, entity as NotificationEntity)
            1 -> bindEntity(statement, entity as NotificationEntity)
            else -> {
                val spec = entity as WorkSpec
                // This query has 28 placeholders. Slots 1 to 27 are the SET columns in order, and
                // slot 28 is the WHERE id.
                spec.id?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
                statement.bindLong(2,WorkTypeConverters.stateToInt(spec.state).toLong())
                spec.workerClassName?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
                spec.inputMergerClassName?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
                Data.toByteArrayInternal(spec.input)?.let { statement.bindBlob(5, it) } ?: statement.bindNull(5)
                Data.toByteArrayInternal(spec.output)?.let { statement.bindBlob(6, it) } ?: statement.bindNull(6)
                statement.bindLong(7, spec.initialDelay)
                statement.bindLong(8, spec.intervalDuration)
                statement.bindLong(9, spec.flexDuration)
                statement.bindLong(10, spec.runAttemptCount.toLong())
                // Stored as 0 for exponential and 1 for linear. The when has no else branch, so it
                // must list every policy.
                statement.bindLong(11,      when (spec.backoffPolicy) {
                    BackoffPolicy.EXPONENTIAL -> 0
                    BackoffPolicy.LINEAR -> 1
                }.toLong())
                statement.bindLong(12, spec.backoffDelayDuration)
                statement.bindLong(13, spec.lastEnqueueTime)
                statement.bindLong(14, spec.minimumRetentionDuration)
                statement.bindLong(15, spec.scheduleRequestedAt)
                // The expedited flag is stored in run_in_foreground as 1 or 0.
                statement.bindLong(16,if (spec.expedited) 1L else 0L)
                statement.bindLong(17,      when (spec.outOfQuotaPolicy) {
                    OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST -> 0
                    OutOfQuotaPolicy.DROP_WORK_REQUEST -> 1
                }.toLong())
                statement.bindLong(18, spec.periodCount.toLong())
                statement.bindLong(19, spec.generation.toLong())
                // Without constraints, slots 20 to 27 are all bound as null.
                if (spec.constraints != null) {
                    statement.bindLong(20,      WorkTypeConverters.networkTypeToInt(spec.constraints!!.requiredNetworkType).toLong())
                    statement.bindLong(21,      if (spec.constraints!!.requiresCharging()) 1L else 0L)
                    statement.bindLong(22,      if (spec.constraints!!.requiresDeviceIdle()) 1L else 0L)
                    statement.bindLong(23,      if (spec.constraints!!.requiresBatteryNotLow()) 1L else 0L)
                    statement.bindLong(24,      if (spec.constraints!!.requiresStorageNotLow()) 1L else 0L)
                    statement.bindLong(25,      spec.constraints!!.contentTriggerUpdateDelayMillis)
                    statement.bindLong(26,      spec.constraints!!.contentTriggerMaxDelayMillis)
                    WorkTypeConverters.setOfTriggersToByteArray(spec.constraints!!.contentUriTriggers)?.let {statement.bindBlob(27, it) } ?: statement.bindNull(27)
                } else {
                    statement.bindNull(20)
                    statement.bindNull(21)
                    statement.bindNull(22)
                    statement.bindNull(23)
                    statement.bindNull(24)
                    statement.bindNull(25)
                    statement.bindNull(26)
                    statement.bindNull(27)
                }
                // Same value as slot 1, so the update matches the row by its current id and keeps
                // it.
                spec.id?.let { statement.bindString(28, it) } ?: statement.bindNull(28)
            }
        }
    }

    /**
     * Kind 0 binds only the id for the delete. Any other kind fills the seven update slots.
     */
    fun bindEntity(statement: SupportSQLiteStatement, entity: NotificationEntity) {
        when(kind) {
            0 -> {
                statement.bindLong(1, entity.id)
            }
            else -> {
                statement.bindLong(1,      entity.id)
                entity.title?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
                entity.message?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
                entity.url?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
                entity.cta?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
                // Stored as epoch milliseconds.
                statement.bindLong(6, entity.createdDate.time)
                statement.bindLong(7,      entity.id)
            }
        }
    }
}
