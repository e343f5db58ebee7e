package results

import android.util.Log
import androidx.activity.result.ActivityResultCallback

/**
 * The answer to a runtime permission request, by kind: 3 is the home screen's notification
 * permission, which needs no further step (a denial only means no notifications are shown).
 */
class PermissionResultCallback(private val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        Log.d(PermissionResultCallback::class.java.name, "permission kind $kind granted: $result")
    }
}
