package chat

import android.app.Activity
import com.freshchat.consumer.sdk.Freshchat

/** Opens the support chat (the Freshchat conversations screen). */
object LaunchHelper {
    @JvmStatic
    fun openChat(activity: Activity) {
        Freshchat.showConversations(activity)
    }
}
