/*
 * Opens the notification database from the given context once and keeps its DAO for the
 * ViewModel's lifetime.
 */
package app.notifications

import android.content.Context
import androidx.lifecycle.ViewModel
import com.tellabex.android.savenotifications.NotificationsDatabase

class NotificationsViewModel(context:Context) : ViewModel() {
    val dao: NotificationDao

    init {
        dao = NotificationsDatabase.getDatabase(context).notificationDao()
    }
}
