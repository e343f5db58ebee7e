/*
 * Stores an incoming notification in the background and raises the saved count of new
 * notifications by one for each call.
 */
package app.notifications

import android.content.Context
import android.util.Log
import com.tellabex.android.helper.SharedPreferenceHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NotificationSaver(val context: Context){

    fun save(title:String,message:String,url: String?, cta: String?){

        Log.e("SaveNotificationUsingCo","saveNotif: "+title+" "+message+" "+url);
        // The insert runs on GlobalScope, so save returns at once and the count below is raised
        // without waiting for the row to be written.
        GlobalScope.launch {
            CreateNotificationCoroutine(
                this@NotificationSaver,
                title ,
                message ,
                url,
                cta).invoke()
        }
        // For example, a stored count of 2 becomes 3.
        SharedPreferenceHandler.getInstance()
            .setNewNotificationCount(SharedPreferenceHandler.getInstance().getNewNotificationCount()+1)
    }

}
