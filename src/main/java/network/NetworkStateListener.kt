package network

/**
 * A screen that wants to hear that the connection was lost; ConnectivityBroadcastReceiver tells
 * the one that TempDataManager holds.
 */
interface NetworkStateListener {
    fun onNetworkStateChanged() {}
}
