/*
 * Splits a permission request's results into granted and denied names, then tells each receiver
 * that implements PermissionCallbacks; any other receiver is skipped.
 */
package permission

import android.content.pm.PackageManager

/** Hands a permission request's result to the receivers that take it. */
object PermissionHelper {

    interface PermissionCallbacks {
        fun onPermissionsGranted(requestCode: Int, perms: List<String>)
        fun onPermissionsDenied(requestCode: Int, perms: List<String>)
    }

    @JvmStatic
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray, vararg receivers: Any) {
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        // Reads each permission's result at the same index, so grantResults must be at least as
        // long as permissions; e.g. [CAMERA granted, LOCATION denied] puts one name in each list.
        for (i in permissions.indices) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) granted.add(permissions[i]) else denied.add(permissions[i])
        }
        for (receiver in receivers) {
            if (receiver is PermissionCallbacks) {
                // An empty list is not reported, so a receiver gets one call, two or none.
                if (granted.isNotEmpty()) receiver.onPermissionsGranted(requestCode, granted)
                if (denied.isNotEmpty()) receiver.onPermissionsDenied(requestCode, denied)
            }
        }
    }
}
