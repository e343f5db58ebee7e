package permissions

import android.app.Activity
import android.content.pm.PackageManager
import android.util.Log

/**
 * Results of permission requests made through Activity.requestPermissions; the home screen asks
 * for notifications through its result launcher, so here a denial is only logged.
 */
object SessionPermissionHandler {
    @JvmStatic
    fun handleResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray, activity: Activity) {
        for (i in permissions.indices) {
            if (i < grantResults.size && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                Log.d(activity.javaClass.name, "permission denied: ${permissions[i]} ($requestCode)")
            }
        }
    }
}
