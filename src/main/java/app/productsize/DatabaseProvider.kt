/*
 * getDatabase reuses NotificationsDatabase.instance when it is set, and otherwise builds one under
 * a lock and stores it there. openChat is a static shortcut to the chat screen.
 */
package app.productsize

import android.content.Context
import androidx.room.Room
import com.freshchat.consumer.sdk.Freshchat
import com.tellabex.android.savenotifications.NotificationsDatabase

/**
 * Kind 2 opens the notifications database once for the whole app (NotificationsDatabase.instance).
 * openChat opens the support chat.
 */
class DatabaseProvider(val kind: Int, val flags: Int) {

    fun getDatabase(context: Context): NotificationsDatabase {
        NotificationsDatabase.instance?.let { return it }
        synchronized(this) {
            // The second check under the lock lets a thread that waited reuse the database another
            // thread built. The application context keeps no screen alive.
            return NotificationsDatabase.instance ?: Room.databaseBuilder(
                context.applicationContext, NotificationsDatabase::class.java, "notifications_database"
            ).build().also { NotificationsDatabase.instance = it }
        }
    }

    companion object {
        @JvmStatic
        fun openChat(context: Context) {
            Freshchat.showConversations(context)
        }
    }
}
