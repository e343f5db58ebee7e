/*
 * Handles broadcasts in one of two modes fixed by the constructor. Mode 0 waits for a package
 * broadcast naming Google Play services, calls zaa on the held zabw and unregisters itself. Every
 * other mode checks current connectivity and runs one of two callbacks.
 */
package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import com.google.android.gms.common.api.internal.zabw
import callback.Callback
import kotlin.jvm.functions.Function0
import util.CookieHelper

class NetworkReceiver : BroadcastReceiver {

    /**
     * In mode 0 this is the zabw to notify. In mode 1 it is the callback run when no connection is
     * found.
     */
    @JvmField
    val target: Any

    /**
     * In mode 1 this is the callback run on connection. unregister reads it as the Context to
     * unregister from, and the mode 0 constructor leaves it null.
     */
    @JvmField
    var holder: Any? = null

    @JvmField
    val mode: Int

    constructor(onNetworkAvailable: Callback, onNetworkUnavailable: Callback) {
        mode = 1
        holder = onNetworkAvailable
        target = onNetworkUnavailable
    }

    constructor(cacheOptions: zabw) {
        mode = 0
        target = cacheOptions
    }

    /**
     * Clearing holder means a repeated call finds null and skips unregisterReceiver.
     */
    @Synchronized
    fun unregister() {
        (holder as Context?)?.unregisterReceiver(this)
        holder = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (mode) {
            0 -> {
                // Only the Google Play services package is of interest
                val uri = intent.data
                val installedPkg = uri?.schemeSpecificPart

                if ("com.google.android.gms" == installedPkg) {
                    (target as zabw).zaa()

                    // Unregistering after the first match keeps zaa from running again, as long as
                    // holder holds the registering Context.
                    unregister()
                }
            }
            else -> {
                val conM = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val isConnected: Boolean;
                // From API 24, null capabilities (for example, no active network) count as
                // disconnected. Otherwise, passing any one of the three CookieHelper transport
                // checks counts as connected.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val activeNW = conM.activeNetwork
                    val networkCapabilities = conM.getNetworkCapabilities(activeNW)

                    isConnected =
                        networkCapabilities != null && (CookieHelper.hasWifiTransport(networkCapabilities) || CookieHelper.hasCellularTransport(networkCapabilities) || CookieHelper.hasEthernetTransport(networkCapabilities))

                } else {
                    // Below API 24, the deprecated NetworkInfo decides, and a null active network
                    // counts as disconnected.
                    @Suppress("DEPRECATION")
                    val activeNetwork: NetworkInfo? = conM.activeNetworkInfo
                    @Suppress("DEPRECATION")
                    isConnected = activeNetwork != null && activeNetwork.isConnected
                }
                // Exactly one callback runs per broadcast.
                if (isConnected) {
                    (holder as Function0<*>).invoke()
                } else {
                    (target as Function0<*>).invoke()
                }
            }
        }
    }
}
