/*
 * Builds a NetworkState snapshot from a ConnectivityManager. The connected flag comes from the
 * active NetworkInfo. The validated flag comes from the active network's capabilities, and only on
 * API 23 and up. Metered and not-roaming flags complete the snapshot. A SecurityException while
 * reading capabilities is logged and counted as not validated.
 */
package app.constraints

import android.net.ConnectivityManager
import android.os.Build
import app.work.Logger
import app.work.constraints.NetworkState
import app.work.utils.ActiveNetworkCompat
import app.work.utils.NetworkCapabilitiesCompat

val TAG = Logger.tagWithPrefix("NetworkStateTracker")

fun ConnectivityManager.getNetworkState(): NetworkState {
    val connectivityManager = this

    val networkInfo = connectivityManager.activeNetworkInfo
    // No active network info counts as disconnected.
    val isConnected = networkInfo != null && networkInfo.isConnected
    val isValidated =
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                val networkCapabilities =
                    NetworkCapabilitiesCompat.getNetworkCapabilities(
                        connectivityManager,
                        ActiveNetworkCompat.getActiveNetwork(connectivityManager)
                    )
                // A null capabilities result gives false rather than an error.
                networkCapabilities != null &&
                        NetworkCapabilitiesCompat.hasCapability(
                            networkCapabilities,
                            16
                        ) // NET_CAPABILITY_VALIDATED
            } catch (e: SecurityException) {
                Logger.get().error(TAG, "Unable to validate active network", e)
                false
            }
        } else {
            // Below API 23, validation is always reported as false.
            false
        }
    // Arguments go in the order connected, validated, metered, not-roaming. With no active network
    // info, not-roaming is false, just as connected is.
    return NetworkState(
        isConnected,
        isValidated,
        connectivityManager.isActiveNetworkMetered,
        networkInfo != null && !networkInfo.isRoaming
    )
}
