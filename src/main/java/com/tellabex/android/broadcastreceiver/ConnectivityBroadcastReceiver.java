/*
 * On each broadcast, decides whether the device has a usable active network, and only when it
 * finds none, notifies the listener held by TempDataManager. Below API 23 it reads the active
 * NetworkInfo. From API 23 on, it reads the active network's capabilities and counts the device as
 * connected when any of four CookieHelper transport checks passes. A missing network, missing
 * capabilities or no passing check all count as disconnected.
 */
package com.tellabex.android.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.tellabex.android.R;
import com.tellabex.android.helper.TempDataManager;

import util.CookieHelper;

import network.NetworkStateListener;

public class ConnectivityBroadcastReceiver extends BroadcastReceiver {

    public ConnectivityBroadcastReceiver() {
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean isConnected = false;
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetwork exists only from API 23, so older devices take the NetworkInfo path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                isConnected = true;
            }
        } else {
            Network network = cm.getActiveNetwork();
            if (network == null) {
                isConnected = false;
            } else {
                NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
                    // The device counts as connected when one of the four checks, named for wifi,
                    // cellular, ethernet and VPN, passes. Any other transport leaves it
                    // disconnected.
                    if (CookieHelper.hasWifiTransport(networkCapabilities) ||
                            CookieHelper.hasCellularTransport(networkCapabilities) ||
                            CookieHelper.hasEthernetTransport(networkCapabilities) ||
                            CookieHelper.hasVpnTransport(networkCapabilities)) {
                        isConnected = true;
                    } else {
                        isConnected = false;
                    }
                } else {
                    isConnected = false;
                }
            }

        }

        // Regaining a connection sends nothing. The listener is told only when the result is
        // disconnected, and it is skipped when none is registered.
        if (!isConnected) {
            NetworkStateListener stateListener = TempDataManager.getTempDataManager().getReceiverInterface();
            if(stateListener != null) {
                String message = context.getString(R.string.error_no_internet);
                stateListener.onNetworkStateChanged();
            }

        }
    }
}
