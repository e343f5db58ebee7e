/*
 * Declares the Room database for saved notifications and exposes its DAO. Callers reach it through
 * getDatabase, which hands the work to a shared provider. Once the file is open, onOpened stores
 * the handle and starts change tracking.
 */
package com.tellabex.android.savenotifications

import app.productsize.DatabaseProvider
import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.notifications.NotificationDao

abstract class NotificationsDatabase : RoomDatabase() {

    abstract fun notificationDao(): NotificationDao

    /** What the open helper calls once the file is open: the invalidation tracker starts here. */
    fun onOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }

    companion object {

        @JvmField
        val databaseProvider = DatabaseProvider(2, 0)

        /**
         * Volatile, so a value written by one thread is seen by other threads without a lock.
         */
        @Volatile
        @JvmField
        var instance: NotificationsDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context): NotificationsDatabase = databaseProvider.getDatabase(context)
    }
}
