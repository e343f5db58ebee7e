package com.tellabex.android.savenotifications

import app.productsize.DatabaseProvider
import app.notifications.CardListBinding
import s1.c0_2

abstract class NotificationsDatabase : c0_2() {

    abstract fun getNotificationDao(): CardListBinding

    companion object {

        @JvmField
        val databaseProvider = DatabaseProvider(2, 0)

        /**
         * Volatile, so a value written by one thread is visible to all other threads.
         */
        @Volatile
        @JvmField
        var instance: NotificationsDatabase? = null
    }
}
