/*
 * Builds a notification row from the given texts, stamped with the current time, and inserts it
 * through the DAO of the notification database opened from the saver's application context. invoke
 * suspends, so it must run inside a coroutine.
 */
package app.notifications

import com.tellabex.android.savenotifications.NotificationEntity
import com.tellabex.android.savenotifications.NotificationsDatabase
import java.util.Date

class CreateNotificationCoroutine(
    private val saver: NotificationSaver,
    private val title:String,
    private val message:String,
    private val url: String?,
    private val cta: String?) {

    suspend operator fun invoke() {

        val db= NotificationsDatabase.getDatabase(
            saver.context.applicationContext
        );
        val dao = db.notificationDao()
        val notification = NotificationEntity(
            id = 0L,
            title = title,
            message = message,
            url = url,
            cta = cta,
            createdDate = Date()
        )
        dao.insert(notification)

    }

}
