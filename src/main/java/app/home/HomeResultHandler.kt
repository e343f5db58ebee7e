/*
 * Runs one of three follow-ups, chosen by type. Type 0 toasts the result. Type 1 compares the
 * installed version code with the server's and, if the installed one is older, sets up an update
 * manager and asks the activity to check for an update. Any other type resets the chat user and
 * logs the user out locally.
 */
package app.home

import android.os.Build
import android.widget.Toast
import com.tellabex.android.activities.main.HomeActivity
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.models.AppVersionDetails
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.home.HomeActivityRef

class HomeResultHandler(
    val type: Int,
    val activity: HomeActivity
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        when (type) {
            0 -> {
                // A null result shows the text "null".
                val message: String = (result as String?).toString()
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
            1 -> {
                val res: AppVersionDetails? = result as AppVersionDetails?
                if(res!=null) {
                    // Any failure in this block is silently dropped, such as a missing package or
                    // a malformed response.
                    try {
                        val appVersionCodeFromResponse = res.inAppUpdateData.versionCode
                        val priority = res.inAppUpdateData.priority
                        val `in` = activity.packageManager.getPackageInfo(activity.packageName, 0)
                        var appVersionCodeName: Long
                        // API 28 and above gives the long version code; older devices widen the
                        // int one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            appVersionCodeName = `in`.longVersionCode
                        } else {
                            appVersionCodeName = `in`.versionCode.toLong()
                        }
                        // Example: installed 41 and server 42 starts the update setup; an
                        // installed code of 42 or above does nothing.
                        if (appVersionCodeName < appVersionCodeFromResponse) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                val helper = AppUpdateManagerFactory.create(activity)
                                // Stored on the activity because AppUpdateCheckHandler starts
                                // update flows through activity.appUpdateManager and starts none
                                // when it is null.
                                activity.appUpdateManager = helper
                                activity.installStateListener = HomeActivityRef(activity)
                                val listener = activity.installStateListener!!
                                synchronized(helper) {
                                    helper.registerListener(listener)
                                }
                                activity.checkForUpdate(priority)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            else -> {
                val aVoid: Void? = result as Void?
                Freshchat.resetUser(activity)
                SharedPreferenceHandler.getInstance().logoutUser()
            }
        }
    }
}
