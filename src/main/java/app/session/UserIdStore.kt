/*
 * Loads a stored user id into memory from the default shared preferences. A volatile flag is
 * checked before and after taking the write lock, so preferences are read at most once. Later
 * calls return at once.
 */
package app.session

import android.preference.PreferenceManager
import app.request.AppContextHolder
import java.util.concurrent.locks.ReentrantReadWriteLock

internal object UserIdStore {
    private val TAG = UserIdStore::class.java.simpleName
    private var userId: String? = null
    val userIdLock: ReentrantReadWriteLock = ReentrantReadWriteLock()

    @Volatile
    private var loaded = false

    fun loadUserId() {
        if (loaded) {
            return
        }
        userIdLock.writeLock().lock()
        try {
            // Rechecked under the lock because another thread may have finished loading while this
            // one waited.
            if (loaded) {
                return
            }
            val preference =
                PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getApplicationContext())
            userId = preference.getString("com.facebook.appevents.AnalyticsUserIDStore.userID", null)
            loaded = true
        } finally {
            userIdLock.writeLock().unlock()
        }
    }
}
