/*
 * Receives Firebase push messages: data marked with source "webengage" goes to the WebEngage SDK,
 * any non-empty data map is copied into a Bundle for TempDataManager, and each refreshed token is
 * registered with WebEngage.
 */
package com.tellabex.android.usernotification

import android.os.Bundle
import android.util.Log

import com.tellabex.android.helper.TempDataManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.webengage.sdk.android.WebEngage

class MyFcmMessageListenerService : FirebaseMessagingService() {

    private var TAG = "MyFcmMessageListenerSer"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Any Throwable is logged and swallowed, so a failure never escapes this callback.
        try {
            // Messages sent through WebEngage are handed to its SDK
            if (remoteMessage.data.containsKey("source") && "webengage" == remoteMessage.data.getOrDefault("source", null)) {
                WebEngage.get().receive(remoteMessage.data)
            }
            // Keep the payload so the app can act on it later
            if (remoteMessage.data.size > 0) {
                // Both checks are independent, so WebEngage messages are stored here too; an empty
                // data map stores nothing.
                var bundle: Bundle = Bundle()
                for (entry in remoteMessage.data.entries) {
                    bundle.putString(entry.key, entry.value)
                }
                TempDataManager.getTempDataManager()
                TempDataManager.setNotificationBundleData(bundle)
            }
        } catch (e: Throwable) {
            Log.e(TAG, "onMessageReceived: " + e.message)
        }
    }

    override fun onNewToken(s: String) {
        // Each new token replaces WebEngage's registration ID.
        WebEngage.get().setRegistrationID(s)
    }
}
