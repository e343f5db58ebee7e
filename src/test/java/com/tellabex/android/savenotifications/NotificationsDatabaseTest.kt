/*
 * Checks the Room notifications table. Two notifications with creation dates of 1000 and 2000 ms
 * are inserted. They are read back through the newest-first query and its row reader, and after
 * the newest is deleted only the older one remains.
 */
package com.tellabex.android.savenotifications

import android.app.Application
import androidx.room.RoomSQLiteQuery
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsDatabaseTest {

    @Test
    fun savedNotificationsListNewestFirst() {
        // Clearing the cached instance makes getDatabase build a database for this test's
        // application instead of reusing one from an earlier test.
        NotificationsDatabase.instance = null
        val dao = NotificationsDatabase.getDatabase(ApplicationProvider.getApplicationContext()).notificationDao()
        runBlocking {
            dao.insert(NotificationEntity(0L, "Old", "first", null, null, Date(1_000L)))
            dao.insert(NotificationEntity(0L, "New", "second", "https://www.shop.example/rings", "Shop", Date(2_000L)))
        }
        // the query and the row reader that SaveNotificationActivity observes
        val list = { Executors.newSingleThreadExecutor().submit(androidx.loader.content.g_2(1, dao,
            RoomSQLiteQuery.acquire("select * from notifications order by createdDate DESC", 0))).get() }

        val saved = list()
        assertEquals(listOf("New", "Old"), saved.map { it.title })
        assertEquals("https://www.shop.example/rings", saved[0].url)

        runBlocking { dao.delete(saved[0]) }
        assertEquals(listOf("Old"), list().map { it.title })
    }
}
