/*
 * Reacts to an in-app update query by starting a Play Core update flow on the home activity or by
 * asking it to show a snackbar. The flexible flow (type 0) is tried first, but only while this
 * handler's type is below 3. Otherwise the immediate flow (type 1) is tried. A finished download
 * (install status 11) only triggers the snackbar.
 */
package app.home

import com.tellabex.android.activities.main.HomeActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions

class AppUpdateCheckHandler(
    val type: Int,
    val activity: HomeActivity
) : Function1<Any?, Unit> {

    override fun invoke(appUpdateInfoResult: Any?) {
        val appUpdateInfo: AppUpdateInfo = appUpdateInfoResult as AppUpdateInfo

        // Example: an update is available (2) and flexible is allowed, so type 2 starts a flexible
        // flow, while type 3 skips to the immediate check.
        if (appUpdateInfo.updateAvailability() == 2
            && appUpdateInfo.isUpdateTypeAllowed(
                AppUpdateOptions.defaultOptions(0)
            ) && type < 3
        ) {
            try {
                // A null manager throws here and is caught below, so no flow starts and the other
                // flow type is not tried.
                checkNotNull(activity.appUpdateManager)
                activity.appUpdateManager!!.startUpdateFlowForResult(
                    appUpdateInfo,
                    0,
                    activity,
                    activity.UPDATE_REQUEST_CODE
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (appUpdateInfo.updateAvailability() == 2
            && appUpdateInfo.isUpdateTypeAllowed(
                AppUpdateOptions.defaultOptions(1)
            )
        ) {
            try {
                checkNotNull(activity.appUpdateManager)
                activity.appUpdateManager!!.startUpdateFlowForResult(
                    appUpdateInfo,
                    1,
                    activity,
                    activity.UPDATE_REQUEST_CODE
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (appUpdateInfo.installStatus() == 11) {
            activity.showUpdateSnackbar()
        }
    }
}
