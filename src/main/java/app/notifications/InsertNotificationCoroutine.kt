/*
 * Deletes the given notification entity from the notification database, which it reaches through
 * the adapter's context. invoke suspends like the DAO call.
 */
package app.notifications

import com.tellabex.android.adapter.NotificationAdapter
import com.tellabex.android.savenotifications.NotificationEntity
import com.tellabex.android.savenotifications.NotificationsDatabase

class InsertNotificationCoroutine(private val context: NotificationAdapter, private val entity: NotificationEntity) {

    suspend operator fun invoke() {
        val dao = NotificationsDatabase.getDatabase(context.context).notificationDao()
        dao.delete(entity)
    }

}
